/*
 * One listener class serves both buttons of AudioActivity's permission dialog, told apart by mode.
 * Every click ends by dismissing the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixvoro.filemanager.black.theme.activities.AudioActivity;

/**
 * The buttons of the audio screen's permission dialog: mode 0 opens this app's details page, whose
 * result comes back under the screen's requestCode; mode 1 only closes the dialog.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AudioActivity activity;

    public PermissionDialogListener(int mode, AudioActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI names this app, so the details page opens on it and not on the app
            // list.
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            this.activity.startActivityForResult(intent, this.activity.requestCode);
        }
        // Runs for every mode, so any mode other than 0 only closes the dialog.
        dialog.dismiss();
    }
}
