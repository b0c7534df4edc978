package ui;

import android.view.View;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * Focus on the control bar (n: 0 rewind, 1 subtitles, 2 ratio, 3 zoom, 4 category, 5 previous,
 * 6 next, 7 play/pause, 8 fullscreen, 9 record, 10 progress bar, 11 focus button): while the user
 * moves over the controls, their hide timers start again.
 */
public class ActivityFocusListener implements View.OnFocusChangeListener {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public ActivityFocusListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        switch (this.n) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                this.activity.showControlsTemporarily();
                return;
            default:
        }
    }
}
