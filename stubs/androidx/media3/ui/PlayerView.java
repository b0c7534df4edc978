// Stand-in for the ExoPlayer media engine's view (androidx.media3.ui.PlayerView): keeps the resize mode.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import player.ExoPlayerInstance;

public class PlayerView extends FrameLayout {
    public int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty, as is setUseController; media3's PlayerView binds the player and its controls.
     */
    public void setPlayer(ExoPlayerInstance player) {
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
    }
}
