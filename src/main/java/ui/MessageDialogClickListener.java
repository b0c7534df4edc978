/*
 * Built with the dialog and an action word: a click first dismisses, then checks the action, and
 * any n other than 2 does nothing. A null action is fine, since equals is called on the literal.
 */
package ui;

import android.app.AlertDialog;
import android.view.View;

import pe.hf.lnmott.PlayStreamEPGActivity;

/** OK of the message dialog (n 2): closes it; the action "exit" also closes the player. */
public class MessageDialogClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final AlertDialog dialog;
    public final String action;
    public final int n;

    public MessageDialogClickListener(PlayStreamEPGActivity activity, AlertDialog dialog, String action, int n) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.n = n;
    }

    @Override
    public void onClick(View view) {
        switch (this.n) {
            case 2:
                this.dialog.dismiss();
                if ("exit".equals(this.action)) {
                    // onStop releases the player and the timers.
                    this.activity.finish();
                }
                return;
            default:
        }
    }
}
