/*
 * Drives the live-TV player screen end to end under Robolectric. Each test seeds the sample
 * database, opens the activity with SampleData.liveIntent for a channel position, and advances the
 * main looper so the list, guide and player settle. Settings are written to the shared preferences
 * before open. Tests then check the channel list, EPG adapter, player source, panel widths and
 * view mode, with key presses sent through SampleData.key.
 */
package pe.hf.lnmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pe.hf.lnmott.SampleData.idle;
import static pe.hf.lnmott.SampleData.key;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.Aw;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The player screen on live TV, opened as the start opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    ActivityController<PlayStreamEPGActivity> controller;
    PlayStreamEPGActivity a;

    @Before
    public void seed() {
        SampleData.seed();
        // Runs AsyncTask work on the calling thread, so loading finishes inside the idle calls
        // instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Takes the activity through its whole start-up, then advances 100 ms for posted work, and
     * keeps both the controller and the activity for the test.
     */
    PlayStreamEPGActivity open(int position) {
        controller = Robolectric.buildActivity(PlayStreamEPGActivity.class, SampleData.liveIntent(position)).setup();
        idle(100);
        return a = controller.get();
    }

    String epgTitle(int row) {
        // EPG rows are HashMaps whose title key holds the programme name.
        return (String) ((HashMap) a.epgAdapter.getItem(row)).get("title");
    }

    String url() {
        // The URI of the media source ExoPlayer was last given.
        return a.exoPlayer.mediaSource.uri.toString();
    }

    @Test
    public void exoLiveChannelShowsListAndEpgAndPlaysChosenRows() {
        // Position 1 opens World News, the second of NEWS's three rows.
        open(1);
        assertEquals("NEWS", a.categoryTitle.getText().toString());
        assertEquals(3, a.channelList.getAdapter().getCount());
        assertEquals("World News", a.channelList.getAdapter().getItem(1));
        assertEquals("WORLD NEWS", a.channelNameText.getText().toString());
        assertEquals("World News Now", a.programTitleText.getText().toString());
        assertEquals(2, a.epgAdapter.getCount());
        assertEquals("World News Next", epgTitle(1));
        assertEquals("progressive", a.exoPlayer.mediaSource.kind);
        // The live URL is built from the server, u/p and stream id 102; the .ts ending makes it a
        // progressive source.
        assertEquals(SampleData.SERVER + "/live/u/p/102.ts", url());
        assertTrue(a.exoPlayer.playWhenReady);
        // Split view: list 30 %, video 45 %, info 25 % of the width.
        int w = a.screenWidth;
        assertEquals((int) (w * 0.3), a.sidePanel.getLayoutParams().width);
        assertEquals((int) (w * 0.45), a.videoContainer.getLayoutParams().width);
        assertEquals((int) (w * 0.25), a.epgInfoPanel.getLayoutParams().width);
        // Settling on row 0 shows its EPG after 1.5 s; the playing channel's EPG is back 12 s later.
        a.channelList.getOnItemSelectedListener().onItemSelected(a.channelList, null, 0, 0);
        idle(1500);
        assertEquals("News 24 Now", epgTitle(0));
        idle(12000);
        assertEquals("World News Now", epgTitle(0));
        // Choosing row 0 plays it.
        a.channelList.performItemClick(null, 0, 0);
        assertEquals(SampleData.SERVER + "/live/u/p/101.ts", url());
        assertEquals("NEWS 24", a.channelNameText.getText().toString());
        assertEquals("News 24 Now", a.programTitleText.getText().toString());
        // Choosing the playing row again goes to fullscreen; the player goes on.
        Object player = a.exoPlayer;
        a.channelList.performItemClick(null, 0, 0);
        // assertSame shows the player was not rebuilt; viewMode "0" is fullscreen.
        assertSame(player, a.exoPlayer);
        assertEquals("0", a.viewMode);
    }

    @Test
    public void liveSortNamesTheListOrder() {
        // live_sort "name" orders the category alphabetically, so Local News comes first at
        // position 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("live_sort", "name").commit();
        open(0);
        assertEquals("Local News", a.channelList.getAdapter().getItem(0));
    }

    @Test
    public void sourceKindFollowsTheUrlType() {
        open(0);
        // The URL's extension picks the source kind; the URL itself is the assertion message.
        String[][] cases = {{"http://h/a.m3u8", "hls"}, {"http://h/a.mpd", "dash"}};
        for (String[] c : cases) {
            a.playWithExo(c[0]);
            assertEquals(c[0], c[1], a.exoPlayer.mediaSource.kind);
        }
    }

    @Test
    public void vlcPlaysInTheSmallWindowAndRecords() {
        // whichplayer_tv switches live playback to VLC, and hide_recording "no" shows the record
        // button.
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("whichplayer_tv", "VLC")
                .putString("hide_recording", "no").commit();
        open(1);
        int w = a.screenWidth;
        assertTrue(a.vlcPlayer.isPlaying());
        assertEquals(Uri.parse(SampleData.SERVER + "/live/u/p/102.ts"), a.vlcPlayer.media.uri);
        // libVLC is built with the HTTP reconnect option.
        assertTrue(a.libVlc.options.contains("--http-reconnect"));
        // The video output is 45 % of the width plus one density unit wide, and 56 % of that 45 %
        // high: with w = 1000 and density 1.5 it is 451 by 252.
        assertEquals((int) (w * 0.45) + (int) a.density, a.vlcPlayer.vout.width);
        assertEquals((int) (w * 0.45 * 0.56), a.vlcPlayer.vout.height);
        // Zoom mode 4 (the default) fills the screen's ratio; the zoom button steps to 0, best fit.
        assertEquals(w + ":" + a.screenHeight, a.vlcPlayer.aspectRatio);
        // A null aspect ratio leaves the fitting to VLC.
        a.zoomButton.performClick();
        assertEquals(null, a.vlcPlayer.aspectRatio);
        // 0 is View.VISIBLE.
        assertEquals(0, a.recordButton.getVisibility());
        a.recordButton.performClick();
        // Recording appends a :sout option that duplicates the stream to the display and to an MP4
        // file under rec_path, named after the channel with its spaces removed.
        String sout = a.vlcPlayer.media.options.get(a.vlcPlayer.media.options.size() - 1);
        String path = a.prefs.getString("rec_path", null) + "/WorldNews";
        assertTrue(sout, sout.startsWith(":sout=#duplicate{dst=display,dst=standard{access=file,mux=mp4,dst=" + path));
        // The recording is also listed in the recordings table with its path and the channel's
        // name.
        try (Cursor c = SampleData.db().rawQuery("SELECT path, name FROM recordings", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).startsWith(path) && c.getString(0).endsWith(".mp4"));
            assertEquals("World News", c.getString(1));
        }
        // An unplayable file URL leaves the loading overlay up.
        a.playWithVlc("file:///none");
        idle(0);
        assertTrue(a.loadingOverlay.isShown());
        // Switching to a playable row clears both the switching flag and the overlay.
        a.channelList.performItemClick(null, 0, 0);
        idle(0);
        assertFalse(a.isSwitching || a.loadingOverlay.isShown());
    }

    @Test
    public void zappingInFullscreenStopsAtBothEnds() {
        open(1);
        // Fullscreen sets viewMode "0", where D-pad up and down change the channel.
        a.fullscreenButton.performClick();
        assertEquals("0", a.viewMode);
        // Starting from a broken stream shows that the next zap clears the overlay.
        a.playWithExo("file:///none");
        idle(0);
        assertTrue(a.isSwitching && a.loadingOverlay.isShown());
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(SampleData.SERVER + "/live/u/p/103.ts", url());
        // The stream plays: the error overlay goes.
        assertFalse(a.isSwitching || a.loadingOverlay.isShown());
        // Local News has no guide: the placeholder row.
        assertEquals("LOCAL NEWS", a.channelNameText.getText().toString());
        assertEquals("Programs not found", epgTitle(0));
        // Down at the last row stays on index 2 and the same URL.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, a.currentIndex);
        assertEquals(SampleData.SERVER + "/live/u/p/103.ts", url());
        key(a, KeyEvent.KEYCODE_DPAD_UP);
        key(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(SampleData.SERVER + "/live/u/p/101.ts", url());
        assertEquals("News 24 Now", a.programTitleText.getText().toString());
        // Up at row 0 stays at 0.
        key(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, a.currentIndex);
    }

    @Test
    public void categoriesChangeInListModeAndStopAtBothEnds() {
        open(1);
        // In the list view, D-pad right moves to the next category and reloads the list.
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("SPORTS", a.categoryTitle.getText().toString());
        assertEquals("Sports HD", a.channelList.getAdapter().getItem(1));
        // SPORTS is the last category, so a second right keeps index 1.
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, a.categoryIndex);
        // A row with a direct_source plays that URL (here HLS).
        a.channelList.performItemClick(null, 1, 1);
        assertEquals(SampleData.SERVER + "/hls/sportshd.m3u8", url());
        assertEquals("hls", a.exoPlayer.mediaSource.kind);
        // Two lefts from SPORTS stop at NEWS, index 0.
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("NEWS", a.categoryTitle.getText().toString());
        assertEquals(0, a.categoryIndex);
    }

    @Test
    public void ezserverEpgComesFromTheServerAndIsAskedAgain() throws Exception {
        List<String> asked = new ArrayList<>();
        // A local HTTP server on a free port answers the EPG requests and records each ch_name it
        // is asked for.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        long now = System.currentTimeMillis();
        server.createContext("/", x -> {
            // The regex keeps only the ch_name value from the query.
            String ch = x.getRequestURI().getQuery().replaceAll(".*ch_name=([^&]*).*", "$1");
            asked.add(ch);
            // One programme that has ended and 17 to come; nothing for News 24.
            StringBuilder body = new StringBuilder("epg\n");
            // Programme i starts i hours from now and lasts 30 min, so i = -1 ended half an hour
            // ago and P0 is the current one; the screen is expected to list 16 rows.
            for (int i = -1; i < 17 && !ch.equals("News 24"); i++) {
                body.append("starttime=").append(f.format(new Date(now + i * 3600000L))).append("\nstoptime=")
                        .append(f.format(new Date(now + i * 3600000L + 1800000L))).append("\ntitle=P").append(i)
                        .append("\ndescription=D").append(i).append('\n');
            }
            byte[] bytes = body.toString().getBytes();
            x.sendResponseHeaders(200, bytes.length);
            x.getResponseBody().write(bytes);
            x.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            // Every profile's server is pointed at the local server, encoded through
            // SampleData.enc before it is stored.
            SampleData.db().execSQL("UPDATE profiles SET server = ?", new Object[]{SampleData.enc(url)});
            // whichPanel "ezserver" makes the screen ask the server for its EPG.
            RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("whichPanel", "ezserver").commit();
            open(1);
            // The reply arrives asynchronously, so the test polls for it.
            waitFor(() -> a.epgItemCount == 16);
            assertEquals("P0", a.programTitleText.getText().toString());
            assertEquals(16, a.epgAdapter.getCount());
            // Settling on News 24 asks for its EPG (none: the placeholder), then the reload timer
            // asks for the playing channel again.
            a.channelList.getOnItemSelectedListener().onItemSelected(a.channelList, null, 0, 0);
            idle(1500);
            waitFor(() -> asked.size() == 2 && "Programs not found".equals(epgTitle(0)));
            assertEquals("Programs not found", a.programTitleText.getText().toString());
            // 10 s more fires the reload timer, which asks for World News again.
            idle(10000);
            waitFor(() -> asked.size() == 3 && a.epgItemCount == 16);
            assertEquals(List.of("World News", "News 24", "World News"), asked);
            // Zapping asks for the new channel's guide.
            a.fullscreenButton.performClick();
            // Zapping down in fullscreen requests Local News' guide.
            key(a, KeyEvent.KEYCODE_DPAD_DOWN);
            waitFor(() -> asked.get(asked.size() - 1).equals("Local News"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, running the main looper between checks so posted
     * UI updates land; fails if the condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void viewModesSwitchAndTheControlBarHides() {
        open(1);
        a.fullscreenButton.performClick();
        // 700 ms lets the panel slide finish before the checks.
        idle(700);
        assertEquals("0", a.viewMode);
        assertEquals(a.screenWidth, a.videoContainer.getLayoutParams().width);
        // 0 is VISIBLE and 8 is GONE: fullscreen shows the control bar at first and keeps the
        // resume button hidden on live TV.
        assertEquals(0, a.epgPanel.getVisibility());
        assertEquals(8, a.findViewById(R.id.resume_button).getVisibility());
        // After 5 s without input the bar hides.
        idle(5000);
        assertEquals(8, a.epgPanel.getVisibility());
        // The centre key brings the bar back.
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(0, a.epgPanel.getVisibility());
        // The ratio button steps the ExoPlayer resize mode (3 by default).
        a.ratioButton.performClick();
        assertEquals(4, a.playerView.resizeMode);
        // Back closes the bar, then returns to the list; the category button does that too.
        key(a, KeyEvent.KEYCODE_BACK);
        assertEquals(8, a.epgPanel.getVisibility());
        key(a, KeyEvent.KEYCODE_BACK);
        idle(700);
        assertEquals("1", a.viewMode);
        assertEquals((int) (a.screenWidth * 0.45), a.videoContainer.getLayoutParams().width);
        a.fullscreenButton.performClick();
        idle(700);
        // The category button also returns to the list view.
        a.categoryButton.performClick();
        idle(700);
        assertEquals("1", a.viewMode);
        // Back in the list view finishes the activity.
        key(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
    }

    @Test
    public void lifecycleRegistersReleasesAndSaves() {
        open(1);
        // Counts the registered receivers that are the activity's playbackReceiver, which would
        // show a double registration.
        LongSupplier registered = () -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver == a.playbackReceiver).count();
        // A pause and resume leaves exactly one registration and marks the user online.
        controller.pause().resume();
        assertEquals(1, registered.getAsLong());
        assertEquals("yes", Aw.I().c("ORT_USER_ONLINE_STATUS", ""));
        // Pause unregisters the receiver.
        controller.pause();
        assertEquals(0, registered.getAsLong());
        // Stop releases ExoPlayer and finishes the activity.
        controller.stop();
        assertEquals(null, a.exoPlayer);
        assertTrue(a.isFinishing());
        // Destroy saves the last profile and channel, marks the user offline, requests a user-info
        // update and flags the categories for reload.
        controller.destroy();
        assertEquals("Default (XC)", a.prefs.getString("last_profile", null));
        assertEquals("World News", a.prefs.getString("last_channel_name", null));
        assertEquals("no", Aw.I().c("ORT_USER_ONLINE_STATUS", ""));
        assertTrue(Aw.I().a("ORT_isUpdateUserInfoRequired", false));
        assertTrue(CategoriesActivity.reloadNeeded);
    }
}
