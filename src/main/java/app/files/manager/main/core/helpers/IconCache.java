/*
 * Process-wide static state: one extension-to-icon map and one worker thread, shared by all
 * callers.
 */
package app.files.manager.main.core.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The file-type icons shared by every list, and a background thread for slow file work.
 */
public final class IconCache {
    private static final HashMap<String, Drawable> thumbnails = new HashMap<>();
    /**
     * There is one thread, so tasks run in the order they were queued and a slow task delays every
     * later one.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * One map for the whole app, keyed by file extension.
     */
    public static HashMap<String, Drawable> getThumbnailCache(Context context) {
        // Every caller gets the same map whatever context it passes, and entries stay for the life
        // of the process.
        return thumbnails;
    }

    /**
     * Runs the task off the UI thread, one task at a time.
     */
    public static void runTask(Runnable task) {
        worker.execute(task);
    }
}
