/*
 * One class handles both buttons of the resume dialog. n picks the start position; then the dialog
 * closes, the active player seeks to that position and playback starts.
 */
package ui;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.internal.pal.c0_2;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * The resume dialog's buttons: 0 "Resume" from the stored position (resumeSeconds, in ms), 1
 * "From Start".
 */
public class ResumeDialogClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final AlertDialog dialog;
    public final int n;

    public ResumeDialogClickListener(PlayStreamEPGActivity activity, AlertDialog dialog, int n) {
        this.activity = activity;
        this.dialog = dialog;
        this.n = n;
    }

    @Override
    public void onClick(View view) {
        PlayStreamEPGActivity a = this.activity;
        long position;
        switch (this.n) {
            case 0:
                // The value goes to the players unchanged as milliseconds, so a stored 90000
                // resumes at 1:30.
                position = a.resumeSeconds;
                break;
            case 1:
                position = 0L;
                break;
            default:
                // Other n values return before the dismiss, so the dialog stays open.
                return;
        }
        this.dialog.dismiss();
        // The same c0_2.A check on ORT_WHICH_PLAYER that SeekBarListener uses picks ExoPlayer or
        // VLC; the first seekTo argument is passed as 5 unchanged.
        if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
            a.exoPlayer.seekTo(5, position);
        } else {
            a.vlcPlayer.setTime(position);
        }
        // Playback starts only after the seek, so it begins from the chosen position and not from
        // the old one.
        a.startPlayback();
    }
}
