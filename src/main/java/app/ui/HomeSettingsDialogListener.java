/*
 * Dialog button handler on the home screen that opens this package's system app-details settings
 * and then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixvoro.filemanager.black.theme.activities.HomeScreen;

public final class HomeSettingsDialogListener implements DialogInterface.OnClickListener {
    public final HomeScreen screen;

    public HomeSettingsDialogListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", this.screen.getPackageName(), null);
        intent.setData(uri);
        // The request uses the home screen's storageRequestCode, so the result that comes back can
        // be told apart by that code.
        this.screen.startActivityForResult(intent, this.screen.storageRequestCode);
        Log.d("RESULTcode", "" + this.screen.storageRequestCode);
        dialog.dismiss();

    }
}
