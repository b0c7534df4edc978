/*
 * Maps libVLC player events to the same screen reactions the ExoPlayer path uses by calling
 * ExoPlayerListener's static helpers, so both players share one error overlay and one recovery
 * path.
 */
package vlc;

import com.google.android.gms.internal.pal.c0_2;

import org.videolan.libvlc.MediaPlayer;

import pe.hf.lnmott.PlayStreamEPGActivity;

import ui.ExoPlayerListener;

/**
 * VLC events of the player screen (n 16), as ExoPlayerListener does for ExoPlayer: the end of a
 * series episode plays the next one, an error shows the retry overlay.
 */
public class VlcEventHandler implements MediaPlayer.EventListener {
    public final PlayStreamEPGActivity activity;

    public VlcEventHandler(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        PlayStreamEPGActivity a = this.activity;
        switch (event.type) {
            case MediaPlayer.Event.Playing:
                // Playing hides the error overlay, so a stream that recovers after an error clears
                // it.
                ExoPlayerListener.hideError(a);
                return;
            case MediaPlayer.Event.EndReached:
                // When the c0_2.A check on ORT_WHICH_CAT passes, the position is saved first,
                // while the finished episode is still the current one, and then the next episode
                // is started.
                if (c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                    a.saveResumePosition();
                    a.playNextEpisode();
                }
                return;
            case MediaPlayer.Event.EncounteredError:
                ExoPlayerListener.showError(a);
                return;
            // All other libVLC events are ignored.
            default:
        }
    }
}
