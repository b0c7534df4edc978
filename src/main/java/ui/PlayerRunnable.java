/*
 * Runs one of several delayed steps on the player screen, with n fixed at construction choosing
 * the step. Each case reads the activity's fields only at the moment it runs, not when it was
 * posted, so it sees whatever player exists by then.
 */
package ui;

import android.view.View;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * Player timers: 1 and 2 hide the rewind / forward icon 2 s after a D-pad seek; 3 turns ExoPlayer
 * subtitles on (scheduleSubtitles, unless video_subtiltes_exo is "no"); 4 turns VLC subtitles off
 * and 0, a second later, shows the subtitles button to turn them back on (startPlayback, when
 * video_subtiltes_vlc is "no").
 */
public class PlayerRunnable implements Runnable {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public PlayerRunnable(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void run() {
        PlayStreamEPGActivity a = this.activity;
        switch (this.n) {
            case 0:
                a.ccButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                a.rewindIcon.setVisibility(View.GONE);
                return;
            case 2:
                a.forwardIcon.setVisibility(View.GONE);
                return;
            case 3:
                // The player may be released before the delay runs out; when exoPlayer is null the
                // step is skipped and the subtitles button stays as it was.
                if (a.exoPlayer != null) {
                    a.exoPlayer.subtitlesEnabled = true;
                    a.ccButton.setVisibility(View.VISIBLE);
                }
                return;
            case 4:
                if (a.vlcPlayer != null) {
                    // In libVLC, track id -1 selects no subtitle track, which turns the subtitles
                    // off.
                    a.vlcPlayer.setSpuTrack(-1);
                }
                return;
            // An unknown n does nothing.
            default:
        }
    }
}
