/*
 * Stateless dialog button handler that dismisses its dialog and does nothing else; callers share
 * the single instance.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissNoopListener implements DialogInterface.OnClickListener {
    public static final DialogDismissNoopListener instance = new DialogDismissNoopListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
