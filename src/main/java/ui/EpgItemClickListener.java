/*
 * Shared by the EPG lists and the channel list and told apart by n: the EPG cases only read the
 * tapped row, while case 2 changes what plays through playRow. playRow sets currentIndex, the
 * stream fields and the static currentStreamUrl before starting a player, so later clicks, retries
 * and EPG loads see the new channel.
 */
package ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.internal.ads.Aw;
import com.google.android.gms.internal.pal.c0_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pe.hf.lnmott.PlayStreamEPGActivity;
import pe.hf.lnmott.encryption.Encrypt;

/**
 * Rows of the player screen's lists. 0 and 1: an EPG row (local or server EPG) shows its
 * programme in the info dialog. 2: a channel list row; choosing it plays the channel (the playing
 * channel's row goes to fullscreen), settling on it starts the overlay timer that loads its EPG.
 */
public class EpgItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    public final PlayStreamEPGActivity activity;
    public final int n;

    public EpgItemClickListener(PlayStreamEPGActivity activity, int n) {
        this.activity = activity;
        this.n = n;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayStreamEPGActivity a = this.activity;
        switch (this.n) {
            case 0:
            case 1: {
                HashMap row = (HashMap) parent.getItemAtPosition(position);
                // A missing title or description prints as null.
                a.showInfoDialog(EpgListAdapter.times(a, row) + "\n" + row.get("title") + "\n\n" + row.get("description"));
                return;
            }
            case 2:
                // Same row and same category as the playing one opens fullscreen instead of
                // restarting the stream; the category must match because currentIndex is reused
                // across categories.
                if (position == a.currentIndex && a.categoryNames[a.categoryIndex].equals(a.currentCategory)) {
                    a.enterFullscreen();
                } else {
                    playRow(a, position);
                }
                return;
            default:
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.n == 2) {
            // Selection, e.g. by remote focus, only records the row and restarts the timer; the
            // timer's task reads epgCursor later and nothing plays.
            this.activity.epgCursor = position;
            PlayStreamEPGActivity.restartOverlayTimer(this.activity);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Plays row i of channelArray with the selected player and loads its EPG. The URL is
     * '<server>/live/<user>/<password>/<stream_id>.<streamFormat>' unless the row has a
     * direct_source, as in nextChannel.
     */
    public static void playRow(PlayStreamEPGActivity a, int i) {
        try {
            // An out-of-range index or a missing key throws JSONException and returns without
            // playing; fields set before the failure keep their new values.
            JSONObject row = a.channelArray.getJSONObject(i);
            a.currentIndex = i;
            a.channelName = row.getString("name");
            a.iconUrl = row.getString("stream_icon");
            a.streamId = row.getString("stream_id");
            // An empty direct_source builds the server URL from the profile instead.
            if (row.getString("direct_source").equals("")) {
                // e.g. stream_id 123 with streamFormat ts ends the URL in /123.ts.
                PlayStreamEPGActivity.currentStreamUrl = Encrypt.decrypt(Aw.I().c("ORT_PROFILE_SERVER", "")) + "/live/"
                        + c0_2.k("ORT_PROFILE_USERNAME", "") + "/" + c0_2.k("ORT_PROFILE_PASSWORD", "") + "/" + a.streamId + "."
                        + a.prefs.getString("streamFormat", null);
            } else {
                PlayStreamEPGActivity.currentStreamUrl = row.getString("direct_source");
            }
        } catch (JSONException e) {
            return;
        }
        // The player is chosen only after currentStreamUrl is fixed, so the retry button later
        // replays the same URL.
        if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "EXO")) {
            a.playWithExo(PlayStreamEPGActivity.currentStreamUrl);
        } else if (c0_2.A("ORT_WHICH_PLAYER", "EXO", "VLC")) {
            a.playWithVlc(PlayStreamEPGActivity.currentStreamUrl);
        }
        a.channelNameText.setText(a.channelName);
        a.titleText.setText(a.channelName);
        // Records the playing row's category for the fullscreen check in onItemClick.
        a.currentCategory = a.categoryNames[a.categoryIndex];
        CategoryLoadTask.loadEpg(a, a.streamId, a.channelName, "no");
    }
}
