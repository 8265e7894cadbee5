/*
 * Dialog button handler that opens the system app-details settings screen for this package and
 * then closes the dialog, so the user can grant a refused storage permission by hand.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixvoro.filemanager.black.theme.activities.SplashActivity;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public AppSettingsDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);
        intent.setData(uri);
        // The activity's storageRequestCode goes with the request, so the result that comes back
        // from settings carries that code.
        this.activity.startActivityForResult(intent, this.activity.storageRequestCode);
        Log.d("RESULTcode", "" + this.activity.storageRequestCode);
        dialog.dismiss();

    }
}
