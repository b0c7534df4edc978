// Stand-in for the ExoPlayer media engine's view (androidx.media3.ui.PlayerView): keeps the player and display settings.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import player.ExoPlayerInstance;

public class PlayerView extends FrameLayout {
    public ExoPlayerInstance player;
    public int resizeMode;
    public boolean useController = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(ExoPlayerInstance player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
