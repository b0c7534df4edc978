/*
 * Passes code-20 broadcasts to PlayStreamEPGActivity. messageText is assigned first, and then
 * showMessageDialog is called with the activity and the "action" extra, which may be null.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * Broadcasts to "PlayStreamEPGActivityProgramAndMessageReceiver" (n 20): the extra "message" is
 * shown in the message dialog, whose OK acts on the extra "action".
 */
public class ProgramMessageReceiver extends BroadcastReceiver {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public ProgramMessageReceiver(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.n) {
            case 20: {
                String message = intent.getStringExtra("message");
                // A broadcast with no "message" extra is dropped. No dialog opens, and messageText
                // keeps its earlier value.
                if (message != null) {
                    this.activity.messageText = message;
                    PlayStreamEPGActivity.showMessageDialog(this.activity, intent.getStringExtra("action"));
                }
                return;
            }
            default:
        }
    }
}
