/*
 * Stateless dialog button handler that only dismisses its dialog; the one shared instance serves
 * every caller.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

}
