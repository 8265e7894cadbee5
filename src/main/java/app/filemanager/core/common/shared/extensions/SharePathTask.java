/*
 * Builds one ACTION_SEND intent with a content uri for the path, and hands every piece of UI work
 * back to the main thread.
 */
package app.filemanager.core.common.shared.extensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixvoro.filemanager.black.theme.R;

import app.utils.UtilsPath;

/**
 * Shares the file at path with another app, as type (for example "image") of any subtype. Meant
 * to run off the UI thread; the chooser is started on it.
 */
public final class SharePathTask implements Runnable {
    public final Activity activity;
    public final String path;
    public final String type;

    public SharePathTask(Activity activity, String path, String type) {
        this.activity = activity;
        this.path = path;
        this.type = type;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        try {
            Uri uri = UtilsPath.getContentUri(activity, path);
            intent.setType(type + "/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant, the receiving app could not open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception e) {
            // If the uri cannot be built, the no_app_found toast is shown and no chooser is
            // started.
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.no_app_found, Toast.LENGTH_SHORT).show());
            return;
        }
        activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via))));
    }
}
