/*
 * One listener class serves both directions of the side panel's slide, with the int given at
 * construction choosing what runs. The work happens only when the animation finishes, so the list
 * is hidden or focused after the slide is done rather than while it is moving.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * End of the side panel's slide (enterFullscreen): 0 slid out, the channel list goes so it no
 * longer takes the D-pad; 1 slid back in, the list takes the focus again.
 */
public class PanelAnimationListener extends AnimatorListenerAdapter {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public PanelAnimationListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Any n other than 0 or 1 does nothing when the animation ends.
        switch (this.n) {
            case 0:
                this.activity.channelList.setVisibility(View.GONE);
                return;
            case 1:
                this.activity.focusChannelList();
                return;
            default:
        }
    }
}
