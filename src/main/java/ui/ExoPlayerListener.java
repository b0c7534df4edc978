/*
 * Forwards player callbacks to the activity's shared views and flags. showError and hideError are
 * static so other code can set the same overlay state, and they keep isSwitching and the overlay
 * in step.
 */
package ui;

import android.view.View;

import com.google.android.gms.internal.pal.c0_2;

import player.PlayerEvents;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * ExoPlayer events of the player screen: the loading bar while buffering; at the end of a series
 * episode the episode is marked watched (saveResumePosition near the end) and the next one plays;
 * a player error shows the overlay with the retry button until a stream is ready.
 */
public class ExoPlayerListener implements PlayerEvents {
    public final PlayStreamEPGActivity activity;

    public ExoPlayerListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        PlayStreamEPGActivity a = this.activity;
        switch (state) {
            case 2:
                a.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 3:
                // Ready clears an earlier error overlay as well as the loading bar.
                hideError(a);
                return;
            case 4:
                a.loadingBar.setVisibility(View.INVISIBLE);
                if (c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                    // The position is saved before playNextEpisode replaces the episode, so the
                    // finished one is recorded.
                    a.saveResumePosition();
                    a.playNextEpisode();
                }
                return;
            default:
        }
    }

    @Override
    public void onPlayerError(Exception error) {
        showError(this.activity);
    }

    /** The overlay with the retry button; the volume keys rest until a stream plays. */
    public static void showError(PlayStreamEPGActivity a) {
        a.loadingBar.setVisibility(View.INVISIBLE);
        a.isSwitching = true;
        a.loadingOverlay.setVisibility(View.VISIBLE);
        // Focus moves to retry so a remote's centre key presses it at once.
        a.retryButton.requestFocus();
    }

    /** A stream plays: the loading bar and the error overlay go, the volume keys work again. */
    public static void hideError(PlayStreamEPGActivity a) {
        a.loadingBar.setVisibility(View.INVISIBLE);
        a.isSwitching = false;
        a.loadingOverlay.setVisibility(View.GONE);
    }
}
