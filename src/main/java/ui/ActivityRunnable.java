/*
 * One Runnable class serves all the player-screen timers: the activity posts an instance with a
 * fixed n to a Handler, and run acts on the activity's shared fields. Cases 5 and 6 post
 * themselves again, so they go on until their callbacks are removed; the other cases run once per
 * post. Every case touches views, so they must run on the main thread.
 */
package ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.pal.c0_2;

import org.json.JSONException;
import org.json.JSONObject;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * The player screen's timer tasks, one per n: 0 hides the volume bars, 1 hides the control bar,
 * 2 asks the server EPG again, 3 hides the navigation panel, 4 reloads the local EPG of the
 * playing channel, 5 shows the announcement again, 6 follows the player position, 7 clears the
 * announcement, 8 loads the EPG of the list row the selection settled on.
 */
public class ActivityRunnable implements Runnable {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public ActivityRunnable(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void run() {
        PlayStreamEPGActivity a = this.activity;
        switch (this.n) {
            case 0:
                // 4 s after the last volume change.
                a.volumeLeftBar.setVisibility(View.GONE);
                a.volumeBar.setVisibility(View.GONE);
                return;
            case 1:
                // 5 s after the control bar was shown: the bar goes and the keys work the volume
                // again.
                a.epgPanel.setVisibility(View.GONE);
                a.vodControls.setVisibility(View.GONE);
                a.isLoading = false;
                return;
            case 2:
                // parseEpgResponse set epgChannel to the playing channel.
                a.fetchEpgFromServer();
                return;
            case 3:
                a.navigationPanel.setVisibility(View.GONE);
                return;
            case 4:
                // Maps the playing stream to its guide channel id and reloads with skipHeader no.
                a.loadEpgForChannel(a.database.getEpgChannelId(a.streamId), "no");
                return;
            // Each round makes a new Handler and runnable and stores them in refreshHandler and
            // refreshRunnable, so those fields always hold the pending post; announceInterval is
            // minutes as text, "15" giving 900000 ms, and non-numeric text throws
            // NumberFormatException.
            case 5:
                // Every announceInterval minutes (showAnnouncement reads ann_interval).
                a.showAnnouncement();
                (a.refreshHandler = new Handler(Looper.getMainLooper()))
                        .postDelayed(a.refreshRunnable = new ActivityRunnable(a, 5), Integer.parseInt(a.announceInterval) * 60000L);
                return;
            case 6: {
                long position;
                long duration;
                // A null player returns without posting again, which ends the loop.
                if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
                    if (a.exoPlayer == null) {
                        return;
                    }
                    position = a.exoPlayer.getCurrentPosition();
                    duration = a.exoPlayer.getDuration();
                } else {
                    if (a.vlcPlayer == null) {
                        return;
                    }
                    position = a.vlcPlayer.getTime();
                    duration = a.vlcPlayer.getLength();
                }
                // The seek bar counts seconds.
                if (duration > 0) {
                    // A duration of zero or less leaves the max as it was; seconds keep values
                    // well inside int, two hours being 7200.
                    a.progressBar.setMax((int) (duration / 1000L));
                }
                a.progressBar.setProgress((int) (position / 1000L));
                // A negative duration shows as 00:00:00.
                a.progressText.setText(clock(position) + " / " + clock(Math.max(duration, 0L)));
                // Posts itself again every second on statusHandler; removing this runnable from
                // that handler stops it.
                a.statusHandler.postDelayed(this, 1000L);
                return;
            }
            case 7:
                // Alpha 0 hides the bar but keeps its place in the layout, unlike GONE.
                a.announcementText.setText("");
                a.announcementBar.setAlpha(0.0f);
                return;
            case 8:
                // The row's EPG shows now; epgNeedsReload brings the playing channel's EPG back
                // after the reload delay.
                try {
                    // epgCursor is the channel row last selected; an index out of range or a row
                    // without stream_id or name throws JSONException, and nothing loads.
                    JSONObject row = a.channelArray.getJSONObject(a.epgCursor);
                    a.epgNeedsReload = true;
                    // Passes yes for skipHeader, whereas the reloads of the playing channel pass
                    // no.
                    CategoryLoadTask.loadEpg(a, row.getString("stream_id"), row.getString("name"), "yes");
                } catch (JSONException ignored) {
                }
                return;
            default:
        }
    }

    /** 3723000 ms → "01:02:03". */
    public static String clock(long ms) {
        // Whole seconds only: 1999 ms shows 00:00:01. Hours do not wrap at 24, and %02d grows past
        // 99.
        long s = ms / 1000L;
        return String.format("%02d:%02d:%02d", s / 3600L, (s / 60L) % 60L, s % 60L);
    }
}
