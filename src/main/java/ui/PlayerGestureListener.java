/*
 * Turns a confirmed single tap on the video into a change of the player screen. Which change
 * happens depends on the activity's viewMode string at the moment of the tap, so the same gesture
 * does different things in the two view modes.
 */
package ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * Taps on the video (n 2, fed by ScreenTouchListener): in the list view a tap goes fullscreen, in
 * fullscreen it shows the control bar, as the centre key does.
 */
public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public PlayerGestureListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.n) {
            case 2:
                // viewMode "1" is the list view; any other value, including the "0" set by
                // fullscreen, takes the control-bar branch.
                if ("1".equals(this.activity.viewMode)) {
                    this.activity.enterFullscreen();
                } else {
                    this.activity.layoutControls();
                }
                return true;
            // Other n values leave the tap unconsumed.
            default:
                return false;
        }
    }
}
