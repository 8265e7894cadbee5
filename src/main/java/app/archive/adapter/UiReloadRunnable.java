/*
 * Runs on the UI thread once UiThreadLambda posts it: notifies the controller's ad handler if one
 * is set, then reloads the list.
 */
package app.archive.adapter;

import app.files.manager.main.core.interfaces.AdHandler;

public final class UiReloadRunnable implements Runnable {
    public final UiThreadLambda owner;

    public UiReloadRunnable(UiThreadLambda owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdHandler adHandler = this.owner.activity.adHandler;
        if (adHandler != null) {
            adHandler.onRefreshed();
        }
        this.owner.activity.refreshList();
    }
}
