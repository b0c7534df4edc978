/*
 * Passes user drags on the player screen's seek bars on to whichever player is active, with n
 * fixing the bar's role. The player check is read again on every change. The player step is
 * skipped when that player is null, but the label, the timers and the preference commit still run.
 */
package ui;

import android.widget.SeekBar;

import com.google.android.gms.internal.pal.c0_2;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * Seek bars moved by the user: 0 the progress bar (seconds) seeks the player; 1 and 2 the volume
 * bars (0-100) set the volume, save it as the volume keys do and keep the bar up for 4 s more.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public SeekBarListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Moves made by code arrive with fromUser false and are ignored, so code that sets a bar
        // does not feed back into the player or the saved volume.
        if (!fromUser) {
            return;
        }
        PlayStreamEPGActivity a = this.activity;
        boolean exo = c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO");
        switch (this.n) {
            case 0:
                if (exo && a.exoPlayer != null) {
                    // Progress is in seconds, so a bar at 75 seeks to 75000 ms, and the label
                    // shows the same time through ActivityRunnable.clock.
                    a.exoPlayer.seekTo(5, progress * 1000L);
                } else if (!exo && a.vlcPlayer != null) {
                    a.vlcPlayer.setTime(progress * 1000L);
                }
                a.progressText.setText(ActivityRunnable.clock(progress * 1000L));
                a.showControlsTemporarily();
                return;
            case 1:
            case 2:
                // The hide timer is rescheduled before the player check, so the bar stays up even
                // when no player is set.
                a.scheduleVolumeHide();
                if (exo && a.exoPlayer != null) {
                    // ExoPlayer takes a gain from 0.0 to 1.0, so a bar at 40 becomes 0.4f; VLC
                    // gets the 0-100 value unchanged.
                    a.currentVolume = progress / 100.0f;
                    a.exoPlayer.setVolume(a.currentVolume);
                    // Each player has its own saved key, last_volume or last_volume_vlc, holding
                    // the bar value as text.
                    a.prefsEditor.putString("last_volume", String.valueOf(progress));
                } else if (!exo && a.vlcPlayer != null) {
                    a.currentVolume = progress;
                    a.vlcPlayer.setVolume(progress);
                    a.prefsEditor.putString("last_volume_vlc", String.valueOf(progress));
                }
                // commit writes synchronously on every step of a drag, and it runs even when
                // neither player branch did.
                a.prefsEditor.commit();
                return;
            default:
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
