/*
 * Routes clicks to PlayStreamEPGActivity according to the code n given at construction. Only code
 * 21 acts, calling enterFullscreen; any other code leaves the click with no effect.
 */
package base;

import android.view.View;

import pe.hf.lnmott.PlayStreamEPGActivity;

/** The fullscreen button (n 21): switches between the list view and fullscreen. */
public class ButtonClickHandler implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public ButtonClickHandler(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onClick(View view) {
        switch (this.n) {
            case 21:
                this.activity.enterFullscreen();
                return;
            default:
        }
    }
}
