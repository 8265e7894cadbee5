/*
 * A single static check that decides whether a path is written with plain file calls or through
 * storage access.
 */
package app.extensions;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileDirUtils {
    /**
     * True for a path outside primary shared storage whose folder the app cannot write, such as
     * one on an SD card: it is written through the system's storage access instead.
     */
    public static boolean needsStorageAccess(Context context, String path) {
        File folder = new File(path).getParentFile();
        // Paths under primary shared storage always give false, even in a read-only folder. A bare
        // name with no parent folder gives true.
        return !path.startsWith(Environment.getExternalStorageDirectory().getPath()) && (folder == null || !folder.canWrite());
    }
}
