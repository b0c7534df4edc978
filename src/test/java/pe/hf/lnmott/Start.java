/*
 * Opens the app's player screen against the seeded sample, or with -Dscreen one of the list
 * screens, and prints what it shows instead of asserting. start() reads the player and category
 * from system properties and builds the matching Intent. For films and episodes it stores a
 * position so the resume dialog appears, then launches PlayStreamEPGActivity and dumps its views.
 * state() reports whichever player the screen created. screens() runs the device-id path of
 * CategoriesActivity and then hands the chosen screen to screens.ScreensTest.
 */
package pe.hf.lnmott;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Aw;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import data.AppDatabase;
import ui.EpgListAdapter;

/**
 * The start in the host: plays the app's earlier screens (the SampleData sample), opens the player
 * screen and prints what it shows and what the player was given.
 * mvn -q test -Dtest=Start [-Dplayer=EXO|VLC] [-Dcat=TV|VOD|SERIES]
 * The other screens instead (see screens()): mvn -q test -Dtest=Start -Dscreen=categories|series|live
 *   [-Dadid=ID] [-Dfilter=all|search|fav|continue] [-Dsearch=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Upper-casing lets -Dplayer=vlc and -Dcat=vod take the same paths as their capitals.
        String player = System.getProperty("player", "EXO").toUpperCase();
        String cat = System.getProperty("cat", "TV").toUpperCase();
        // Seeding comes before the -Dscreen branch, so both paths see the sample.
        SampleData.seed();
        if (System.getProperty("screen") != null) {
            screens(System.getProperty("screen"));
            return;
        }
        // Makes AsyncTask work run at once on the calling thread, so loads the screen starts are
        // finished by the time control returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // All three category keys get the same player, so the requested player is used whichever
        // category is chosen below.
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("whichplayer_tv", player)
                .putString("whichplayer_vod", player).putString("whichplayer_series", player).commit();
        Aw.I().g("ORT_WHICH_CAT", cat);
        // TV opens World News, position 1 in the News category.
        Intent intent = SampleData.liveIntent(1);
        if (cat.equals("VOD")) {
            intent = media("Big Film", SampleData.SERVER + "/movie/u/p/900.mp4", "900").putExtra("isTrailer", "no");
        } else if (cat.equals("SERIES")) {
            SeriesActivity.seriesId = "500";
            // Two episodes with ids "7001" and "7002" in the field shape of a series episode list;
            // the Intent below opens the first.
            SeriesActivity.episodeList = new JSONArray();
            for (int i = 1; i <= 2; i++) {
                SeriesActivity.episodeList.put(new JSONObject().put("id", "700" + i).put("title", "Show A - S01E0" + i)
                        .put("container_extension", "mkv").put("season", "1").put("episode_num", "" + i).put("direct_source", ""));
            }
            intent = media("Show A - S01E01", SampleData.SERVER + "/series/u/p/7001.mkv", "7001");
        }
        // The resume key is "1-" plus the stream id, for example "1-900" for the film and "1-7001"
        // for the episode. The first argument is the film name, or the series key "1-500".
        if (!cat.equals("TV")) {
            // Two minutes watched earlier: the screen opens the resume dialog.
            new AppDatabase(RuntimeEnvironment.getApplication()).saveResumePosition(cat.equals("VOD") ? "Big Film" : "1-500",
                    "1-" + intent.getStringExtra("stream_id"), "120000");
        }
        // setup() takes the activity through create, start and resume; the 500 ms idle then runs
        // the tasks it posted within that time.
        PlayStreamEPGActivity a = Robolectric.buildActivity(PlayStreamEPGActivity.class, intent).setup().get();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));
        StringBuilder out = new StringBuilder("\n== Player screen: ORT_WHICH_CAT " + cat + ", player " + player + "\n");
        if (cat.equals("TV")) {
            out.append("Category: ").append(a.categoryTitle.getText()).append("\nChannels:\n");
            ListAdapter list = a.channelList.getAdapter();
            for (int i = 0; i < list.getCount(); i++) {
                // The row at currentIndex is prefixed with "  > " to mark the channel the screen
                // holds as current.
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
            // Only films and episodes reach this branch, and both stored a position above, so the
            // latest dialog is read as the resume dialog.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            out.append("Dialog: ").append(((TextView) dialog.findViewById(R.id.message)).getText()).append(" (stored ")
                    .append(a.resumeSeconds).append(" ms)\n");
            out.append(state(a)).append("After \"Resume\":\n");
            // State is printed before and after the primary button is clicked, so the effect of
            // "Resume" on the player can be compared.
            dialog.findViewById(R.id.primary_button).performClick();
        }
        out.append(state(a));
        System.out.println(out);
    }

    static String state(PlayStreamEPGActivity a) {
        StringBuilder out = new StringBuilder();
        // At most one player is reported, exoPlayer first; if neither was created, the result is
        // empty.
        if (a.exoPlayer != null) {
            out.append("ExoPlayer: ").append(a.exoPlayer.mediaSource.kind).append(' ').append(a.exoPlayer.mediaSource.uri)
                    .append(a.exoPlayer.playWhenReady ? ", playing" : ", not playing").append(" at ")
                    .append(a.exoPlayer.getCurrentPosition()).append(" ms\n");
        } else if (a.vlcPlayer != null) {
            out.append("VLC: ").append(a.vlcPlayer.media.uri).append(a.vlcPlayer.isPlaying() ? ", playing" : ", not playing")
                    .append(" at ").append(a.vlcPlayer.getTime()).append(" ms")
                    .append(", zoom ").append(a.vlcPlayer.aspectRatio).append(", window ").append(a.vlcPlayer.vout.width)
                    .append('x').append(a.vlcPlayer.vout.height).append("\n     options ").append(a.vlcPlayer.media.options).append('\n');
        }
        return out.toString();
    }

    // ---- -Dscreen: the launcher activity's device id, then the series or live screen ----
    static void screens(String screen) throws Exception {
        // "saved-did" stands for the id saved by an earlier run; -Dadid stands for an installed advertising-id service.
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("did", "saved-did").commit();
        // Without -Dadid this is null, which leads to the no-service line printed below.
        deviceid.DeviceIdClient.serviceId = System.getProperty("adid");
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // The device id is set asynchronously, so this polls every 10 ms for at most 500 rounds,
        // about five seconds; if it never arrives, "null" is printed.
        for (int i = 0; i < 500 && categories.deviceId == null; i++) {
            Thread.sleep(10);
        }
        StringBuilder out = new StringBuilder("\n== CategoriesActivity: device id ").append(categories.deviceId)
                .append(System.getProperty("adid") == null ? " (no advertising-id service: saved did)\n" : " (advertising-id service)\n");
        if (!screen.equals("categories")) {
            String filter = System.getProperty("filter");
            // Only the continue filter needs the extra resume rows; the other filters work on the
            // seeded tables.
            if ("continue".equals(filter)) {
                SampleData.continueWatching();
            }
            // Absent properties leave both extras null, which opens the screen unfiltered.
            Intent intent = new Intent().putExtra("filterType", filter).putExtra("search", System.getProperty("search"));
            android.app.Fragment shown = screens.ScreensTest.open(screen.equals("live") ? ChannelListActivity.class : SeriesActivity.class, intent);
            out.append("== ").append(shown.getClass().getSimpleName()).append(filter == null ? "" : ", filterType " + filter).append(" shows:\n");
            List<String> rows = screens.ScreensTest.shown(shown);
            for (String row : rows) {
                out.append("    ").append(row).append('\n');
            }
            // The follow-up of choosing row 0 runs only for a category screen that has a filter
            // and at least one row.
            if (shown instanceof screens.CategoryScreen && filter != null && !rows.isEmpty()) {
                out.append("== Choosing its first row shows:\n");
                for (String row : screens.ScreensTest.choose(shown, 0)) {
                    out.append("    ").append(row).append('\n');
                }
            }
        }
        System.out.println(out);
    }

    static Intent media(String name, String url, String id) {
        // The caller adds extras such as isTrailer, which only the film Intent carries.
        return new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class).putExtra("name", name)
                .putExtra("streamurl", url).putExtra("stream_id", id).putExtra("position", "0")
                .putExtra("program_desc", "About " + name).putExtra("movie_poster_from_list", "");
    }
}
