/*
 * Hands the finished download job back to the screen by posting DownloadsSetupRunnable, which
 * receives this handler and reaches the activity through outer.
 */
package app.ui;

import com.ixvoro.filemanager.black.theme.activities.DownloadsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Runs once the download job has completed
public final class DownloadsHolder extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final DownloadsActivity outer;

    public DownloadsHolder(DownloadsActivity outer) {
        // super(1) gives the arity of one parameter, the job's Throwable or null.
        super(1);
        this.outer = outer;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        // The Throwable is ignored, so setup runs whether the job finished, failed or was
        // cancelled. runOnUiThread keeps setup on the main thread whichever thread
        // completes the job.
        outer.runOnUiThread(new DownloadsSetupRunnable(this));
        // The return value means nothing to the job; Unit only satisfies Function1.
        return Unit.INSTANCE;
    }
}
