/*
 * Keeps the dialog it belongs to and acts only when n is 3; any other n makes the click do
 * nothing.
 */
package ui;

import android.app.AlertDialog;
import android.view.View;

/** OK buttons that only close their dialog (n 3: the info dialog). */
public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int n;

    public DialogDismissListener(AlertDialog dialog, int n) {
        this.dialog = dialog;
        this.n = n;
    }

    @Override
    public void onClick(View view) {
        switch (this.n) {
            case 3:
                this.dialog.dismiss();
                return;
            default:
        }
    }
}
