/*
 * Only gaining focus acts; losing it does nothing, so each move to another control calls
 * showControlsTemporarily once. Every control gets its own instance, all holding the same
 * activity.
 */
package ui;

import android.view.View;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * Focus on the control bar (n, 0 to 11, names the control; every one does the same): while the user
 * moves over the controls, their hide timers start again.
 */
public class ActivityFocusListener implements View.OnFocusChangeListener {
    public final PlayStreamEPGActivity activity;

    public ActivityFocusListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showControlsTemporarily();
        }
    }
}
