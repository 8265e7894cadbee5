/*
 * A Kotlin no-argument callback whose invoke posts a UiReloadRunnable to the controller's
 * activity, so the refresh runs on the UI thread whatever thread calls it.
 */
package app.archive.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UiThreadLambda extends Lambda<Unit> implements Function0<Unit> {
    public final ArchiveController activity;

    public UiThreadLambda(ArchiveController archiveController) {
        super(0);
        this.activity = archiveController;
    }

    @Override
    public Unit invoke() {
        this.activity.activity.runOnUiThread(new UiReloadRunnable(this));
        return Unit.INSTANCE;
    }
}
