/*
 * Forwards touches to the activity's gestureDetector for code 4, and the detector's result decides
 * whether the touch is consumed. Other codes return false, so the view handles the event itself.
 */
package helper;

import android.view.MotionEvent;
import android.view.View;

import pe.hf.lnmott.PlayStreamEPGActivity;

/** Touches on the video area (n 4) go to the activity's gesture detector. */
public class ScreenTouchListener implements View.OnTouchListener {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public ScreenTouchListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.n) {
            case 4:
                return this.activity.gestureDetector.onTouchEvent(event);
            default:
                return false;
        }
    }
}
