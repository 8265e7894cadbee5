/*
 * Runnable that, when run, tells the owner's controller's ad handler that the list was refreshed,
 * if a handler is set, and then reloads the controller's list.
 */
package app.archive.adapter;

import app.files.manager.main.core.interfaces.AdHandler;

public final class DeferredRefresh implements Runnable {
    public final RenameCallback owner;

    public DeferredRefresh(RenameCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdHandler adHandler = owner.controller.adHandler;
        if (adHandler != null) {
            adHandler.onRefreshed();
        }
        owner.controller.refreshList();
    }
}
