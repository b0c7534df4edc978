/*
 * One listener class serves every player button, picking its action from the n fixed at
 * construction. Every action works on the shared fields and methods of PlayStreamEPGActivity. The
 * player and category checks run on each click, so a button follows the settings current at press
 * time.
 */
package ui;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.internal.pal.c0_2;

import pe.hf.lnmott.PlayStreamEPGActivity;
import pe.hf.lnmott.R;

/**
 * The player screen's buttons, one per n: 0 rewind, 1 subtitles, 2 ratio, 3 zoom, 4 category
 * (back to the list), 5 previous, 6 next, 7 play/pause, 8 record, 9 resume, 10 retry, 11 seek
 * back, 12 seek forward, 13 back, 14 next episode (series only).
 */
public class ActivityClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public ActivityClickListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onClick(View view) {
        PlayStreamEPGActivity a = this.activity;
        // Evaluated per click, so a change of player takes effect without new listeners.
        boolean exo = c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO");
        // live covers TV and FAV; any other category seeks instead of switching channel.
        boolean live = c0_2.A("ORT_WHICH_CAT", "TV", "TV") || c0_2.A("ORT_WHICH_CAT", "TV", "FAV");
        switch (this.n) {
            // 15000 ms, the same 15 s step that previous and next use outside live TV.
            case 0:
                // As the media rewind key.
                a.seekBackward(15000);
                return;
            case 1:
                toggleSubtitles(a);
                a.showControlsTemporarily();
                return;
            case 2:
            case 3:
                // Next of the five modes: VLC zoom (applyZoomMode) or ExoPlayer resize mode.
                a.resizeMode = (a.resizeMode + 1) % 5;
                // resizeMode has just moved one step and wraps from 4 back to 0; ratio and zoom
                // share this one cycle.
                if (exo) {
                    a.playerView.setResizeMode(a.resizeMode);
                } else {
                    a.applyZoomMode(false);
                }
                a.showControlsTemporarily();
                return;
            case 4:
                // From fullscreen back to the channel list.
                a.enterFullscreen();
                return;
            case 5:
                if (live) {
                    a.previousChannel();
                } else {
                    a.seekBackward(15000);
                }
                return;
            case 6:
                if (live) {
                    a.nextChannel();
                } else {
                    a.seekForward(15000);
                }
                return;
            case 7:
                // As the play/pause media key.
                a.onKeyUp(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                return;
            case 8:
                // Recording (VLC) starts or stops with the stream played again.
                a.recordingEnabled = !a.recordingEnabled;
                // 0 and 8 are View.VISIBLE and View.GONE, so the icon shows only while recording
                // is on.
                a.findViewById(R.id.reccIcon).setVisibility(a.recordingEnabled ? 0 : 8);
                // Always restarts through playWithVlc, whichever player is selected.
                a.playWithVlc(PlayStreamEPGActivity.currentStreamUrl);
                return;
            case 9:
                a.hideNotice();
                a.playState = "playing";
                a.playPauseButton.setBackgroundResource(R.drawable.play);
                // playState and the button are set before startPlayback, so the screen already
                // shows the playing state.
                a.startPlayback();
                return;
            case 10:
                // After a player error: the same stream again.
                a.loadingOverlay.setVisibility(View.GONE);
                // Clears the isSwitching flag that showError set, as hideError does, so the volume
                // keys work again.
                a.isSwitching = false;
                if (exo) {
                    a.playWithExo(PlayStreamEPGActivity.currentStreamUrl);
                } else {
                    a.playWithVlc(PlayStreamEPGActivity.currentStreamUrl);
                }
                return;
            case 11:
                // 10 s steps, against the 15 s of rewind and of previous and next.
                a.seekBackward(10000);
                return;
            case 12:
                a.seekForward(10000);
                return;
            case 13:
                // Goes through the back key path, so the button leaves the screen the same way the
                // remote does.
                a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            case 14:
                // Nothing happens outside the series category.
                if (c0_2.A("ORT_WHICH_CAT", "TV", "SERIES")) {
                    a.playNextEpisode();
                }
                return;
            default:
        }
    }

    /** Subtitles on or off on the selected player. */
    public static void toggleSubtitles(PlayStreamEPGActivity a) {
        // Static so other code can toggle too; with no player of the selected kind, nothing
        // changes.
        if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
            if (a.exoPlayer != null) {
                a.exoPlayer.subtitlesEnabled = !a.exoPlayer.subtitlesEnabled;
            }
        } else if (a.vlcPlayer != null) {
            // A track of -1 switches to 0 and any other value to -1, so presses alternate between
            // track 0 and -1.
            a.vlcPlayer.setSpuTrack(a.vlcPlayer.getSpuTrack() == -1 ? 0 : -1);
        }
    }
}
