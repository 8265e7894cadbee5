/*
 * Adds up a file's totals with a recursive walk, builds the message from string resources and
 * shows the dialog from the constructor, so creating one displays it at once. The walk runs on the
 * calling thread, so a large folder holds that thread until the walk finishes.
 */
package app.filemanager.core.common.shared.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.ixvoro.filemanager.black.theme.R;

import java.io.File;

import app.utils.UtilsPath;

/**
 * Shows a file's name, path, size and last-modified date; the path may also be a uri of the app's
 * FileProvider. For a folder the size and file count cover everything inside it; hidden files
 * count only when showHidden is on.
 */
public final class PropertiesDialog {
    public final boolean showHidden;
    public final AlertDialog dialog;

    public PropertiesDialog(Activity activity, String path, boolean showHidden) {
        this.showHidden = showHidden;
        File file = new File(UtilsPath.toFilePath(activity, path));
        // A two-slot array lets every level of the recursion add into the same totals.
        long[] totals = new long[2];
        count(file, totals);
        String message = activity.getString(R.string.properties_name, file.getName()) + "\n"
                + activity.getString(R.string.properties_path, file.getPath()) + "\n"
                + activity.getString(R.string.properties_size, Formatter.formatFileSize(activity, totals[0])) + "\n";
        if (file.isDirectory()) {
            message += activity.getString(R.string.properties_files, totals[1]) + "\n";
        }
        message += activity.getString(R.string.properties_modified, DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.properties)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Adds the file's size to totals[0] and its file count to totals[1].
     */
    private void count(File file, long[] totals) {
        File[] children = file.listFiles();
        // listFiles also returns null for a folder it cannot list, and such a folder is then
        // counted as one file of its own length.
        if (children == null) {
            totals[0] += file.length();
            totals[1]++;
            return;
        }
        for (File child : children) {
            // Skipping a hidden folder drops everything under it, while the starting file is
            // counted even when hidden. Example: a folder holding a.txt (100 bytes), .x (50) and
            // sub/b (20) gives 120 bytes in 2 files with showHidden off, and 170 bytes in 3 with
            // it on.
            if (showHidden || !child.getName().startsWith(".")) {
                count(child, totals);
            }
        }
    }
}
