package pe.hf.lnmott;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Aw;

import java.time.Duration;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import data.AppDatabase;
import ui.EpgListAdapter;

/**
 * The start in the host: plays the app's earlier screens (the SampleData sample), opens the player
 * screen and prints what it shows and what the player was given.
 * mvn -q test -Dtest=Start [-Dplayer=EXO|VLC] [-Dcat=TV|VOD|SERIES]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String player = System.getProperty("player", "EXO").toUpperCase();
        String cat = System.getProperty("cat", "TV").toUpperCase();
        SampleData.seed();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("whichplayer_tv", player)
                .putString("whichplayer_vod", player).putString("whichplayer_series", player).commit();
        Aw.I().g("ORT_WHICH_CAT", cat);
        Intent intent = SampleData.liveIntent(1);
        if (cat.equals("VOD")) {
            // A film with 2 minutes watched earlier: the screen opens the resume dialog.
            intent = media("Big Film", SampleData.SERVER + "/movie/u/p/900.mp4", "900", "0").putExtra("isTrailer", "no");
            new AppDatabase(RuntimeEnvironment.getApplication()).saveResumePosition("Big Film", "1-900", "120000");
        } else if (cat.equals("SERIES")) {
            SeriesActivity.seriesId = "500";
            SeriesActivity.episodeList = new JSONArray()
                    .put(new JSONObject("{id:'7001',title:'Show A - S01E01',container_extension:'mkv',season:'1',episode_num:'1',direct_source:''}"))
                    .put(new JSONObject("{id:'7002',title:'Show A - S01E02',container_extension:'mkv',season:'1',episode_num:'2',direct_source:''}"));
            intent = media("Show A - S01E01", SampleData.SERVER + "/series/u/p/7001.mkv", "7001", "0");
        }
        PlayStreamEPGActivity a = Robolectric.buildActivity(PlayStreamEPGActivity.class, intent).setup().get();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));
        StringBuilder out = new StringBuilder("\n== Player screen: ORT_WHICH_CAT " + cat + ", player " + player + "\n");
        if (cat.equals("TV")) {
            out.append("Category: ").append(a.categoryTitle.getText()).append("\nChannels:\n");
            ListAdapter list = a.channelList.getAdapter();
            for (int i = 0; i < list.getCount(); i++) {
                out.append(i == a.currentIndex ? "  > " : "    ").append(list.getItem(i)).append('\n');
            }
            out.append("Header: ").append(a.channelNameText.getText()).append(" | ").append(a.programTitleText.getText())
                    .append(" | ").append(a.programTimeText.getText()).append("\nNow/next: ").append(a.descriptionText.getText())
                    .append("\nEPG rows:\n");
            for (int i = 0; i < a.epgAdapter.getCount(); i++) {
                HashMap row = (HashMap) a.epgAdapter.getItem(i);
                out.append("    ").append(EpgListAdapter.times(a, row)).append("  ").append(row.get("title")).append('\n');
            }
        } else {
            out.append("Title: ").append(a.titleText.getText()).append("\nDescription: ").append(a.descriptionText.getText()).append('\n');
            if (a.resumeSeconds > 0) {
                android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                out.append("Dialog: ").append(((TextView) dialog.findViewById(R.id.message)).getText())
                        .append(" (stored position ").append(a.resumeSeconds).append(" ms)\n");
            }
        }
        if (a.exoPlayer != null) {
            out.append("ExoPlayer: ").append(a.exoPlayer.mediaSource.kind).append(' ').append(a.exoPlayer.mediaSource.uri)
                    .append(a.exoPlayer.playWhenReady ? ", playing" : ", not playing").append(" at ")
                    .append(a.exoPlayer.getCurrentPosition()).append(" ms\n");
        } else if (a.vlcPlayer != null) {
            out.append("VLC: ").append(a.vlcPlayer.media.uri).append(a.vlcPlayer.isPlaying() ? ", playing" : ", not playing")
                    .append(", zoom ").append(a.vlcPlayer.aspectRatio).append(", window ").append(a.vlcPlayer.vout.width)
                    .append('x').append(a.vlcPlayer.vout.height).append("\n     options ").append(a.vlcPlayer.media.options).append('\n');
        }
        System.out.println(out);
    }

    static Intent media(String name, String url, String id, String position) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class).putExtra("name", name)
                .putExtra("streamurl", url).putExtra("stream_id", id).putExtra("position", position)
                .putExtra("program_desc", "About " + name).putExtra("movie_poster_from_list", "");
    }
}
