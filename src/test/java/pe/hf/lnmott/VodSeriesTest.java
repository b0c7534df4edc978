/*
 * Checks how the player screen handles films and series episodes on both players, driven through
 * the Robolectric main looper. Before each test the sample is reseeded and a three-episode list is
 * set. in() builds the Intent and also writes the category and player the screen reads, and go()
 * opens the screen. pos() and playing() read whichever player was created, and dialog() reads and
 * optionally answers the latest dialog. idle() advances the clock so the screen's timers fire, and
 * durations and positions, in milliseconds, are set directly on the player objects.
 */
package pe.hf.lnmott;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static pe.hf.lnmott.SampleData.idle;
import static pe.hf.lnmott.SampleData.key;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.internal.ads.Aw;
import data.AppDatabase;
import java.io.File;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** VOD and series on the player screen, opened as the start opens them. */
@RunWith(RobolectricTestRunner.class)
public class VodSeriesTest {
    static final String S = SampleData.SERVER;
    static final int FF = KEYCODE_MEDIA_FAST_FORWARD, RW = KEYCODE_MEDIA_REWIND;
    AppDatabase db;

    /** The sample plus three episodes, the last with a direct_source. */
    @Before
    public void seed() throws Exception {
        SampleData.seed();
        db = new AppDatabase(getApplication());
        SeriesActivity.seriesId = "500";
        SeriesActivity.episodeList = new JSONArray();
        // Ids run "7001" to "7003". Episodes 1 and 2 have an empty direct_source, so the tests
        // expect URLs built from the server for them, while episode 3 plays its direct URL.
        for (int i = 1; i <= 3; i++) {
            SeriesActivity.episodeList.put(new JSONObject().put("id", "700" + i).put("title", "Ep " + i).put("season", "1")
                    .put("episode_num", "" + i).put("container_extension", "mkv").put("direct_source", i < 3 ? "" : S + "/d/7003.mp4"));
        }
    }

    /** The start's Intent for a film or the first episode. */
    static Intent in(String cat, String player, String id) {
        // Both values are written before go() builds the screen, and commit() makes the preference
        // visible at once.
        Aw.I().g("ORT_WHICH_CAT", cat);
        prefs().edit().putString("whichplayer_vod", player).putString("whichplayer_series", player).commit();
        // The tests later read "Film " + id back from the title view and "About " + id from the
        // description view. The movie path is used even for episodes.
        return new Intent(getApplication(), PlayStreamEPGActivity.class).putExtra("name", "Film " + id)
                .putExtra("streamurl", S + "/movie/u/p/" + id + ".mp4").putExtra("stream_id", id).putExtra("position", "0")
                .putExtra("program_desc", "About " + id).putExtra("isTrailer", "no").putExtra("movie_poster_from_list", "");
    }

    static PlayStreamEPGActivity go(Intent intent) {
        var a = Robolectric.buildActivity(PlayStreamEPGActivity.class, intent).setup().get();
        // Runs the tasks posted during setup that are already due, without advancing the clock.
        idle(0);
        return a;
    }

    static String t(View v) {
        return ((TextView) v).getText().toString();
    }

    static SharedPreferences prefs() {
        return getApplication().getSharedPreferences("pe.hf.lnmott", 0);
    }

    static long pos(PlayStreamEPGActivity a) {
        // One of the two players must exist; if neither was created, this throws
        // NullPointerException.
        return a.exoPlayer != null ? a.exoPlayer.getCurrentPosition() : a.vlcPlayer.getTime();
    }

    static boolean playing(PlayStreamEPGActivity a) {
        return a.exoPlayer != null ? a.exoPlayer.playWhenReady : a.vlcPlayer.isPlaying();
    }

    static void drag(SeekBar bar, int progress) {
        // Calls the listener directly with fromUser true, as a user drag would, without setting
        // the bar's own progress.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The latest dialog's message, after a click on button id unless 0. */
    static String dialog(int id) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (id != 0) {
            // The click must also dismiss the dialog; the message is still read from that same
            // dialog afterwards.
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        return t(d.findViewById(R.id.message));
    }

    @Test
    public void vodResumeDialogUnlessNoPositionOrTrailer() {
        for (String p : new String[]{"EXO", "VLC"}) {
            db.saveResumePosition("Film 900", "1-900", "120000");
            var a = go(in("VOD", p, "900"));
            assertFalse(a.sidePanel.isShown());
            assertEquals("Film 900", t(a.titleText));
            assertEquals("About 900", t(a.descriptionText));
            assertEquals(R.drawable.php_dr_default_placeholder, shadowOf(a.channelIcon.getDrawable()).getCreatedFromResId());
            assertEquals("Do you want to Resume Playback?", dialog(0));
            // While the dialog is open, the stored row reads 0 and nothing plays.
            assertEquals(0, db.getResumePosition("1-900"));
            assertFalse(playing(a));
            // EXO answers with the primary button and resumes at 120000, while VLC answers with
            // the secondary button and starts from 0; both then play.
            dialog(p.equals("EXO") ? R.id.primary_button : R.id.secondary_button);
            assertEquals(p.equals("EXO") ? 120000 : 0, pos(a));
            assertTrue(playing(a));
        }
        // No stored position, or a trailer: plays at once.
        assertTrue(playing(go(in("VOD", "EXO", "901"))));
        db.saveResumePosition("Film 902", "1-902", "60000");
        var a = go(in("VOD", "EXO", "902").putExtra("isTrailer", "yes"));
        assertTrue(playing(a));
        // The trailer leaves the stored 60000 untouched through 30 s of play and the back key.
        idle(30000);
        key(a, KEYCODE_BACK);
        assertTrue(a.isFinishing());
        assertEquals(60000, db.getResumePosition("1-902"));
    }

    @Test
    public void backKeyKeepsPositionAfter15sBeforeLast2Min() {
        var a = go(in("VOD", "EXO", "903"));
        a.pausePlayback();
        a.exoPlayer.duration = 600000;
        // The duration is 600000. Saving at 15000 stores 0 and at 15001 keeps 15001, while 481000
        // lies within the last two minutes (600000 − 481000 = 119000) and stores 0. Writing "1"
        // before each case shows the row was rewritten.
        for (long[] c : new long[][]{{15000, 0}, {15001, 15001}, {481000, 0}}) {
            db.saveResumePosition("x", "1-903", "1");
            a.exoPlayer.seekTo(5, c[0]);
            a.saveResumePosition();
            assertEquals(c[1], db.getResumePosition("1-903"));
        }
        a.exoPlayer.seekTo(5, 200000);
        idle(5000); // the control bar hides
        // The back button, not the key, stores 200000 as the screen finishes.
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
        assertEquals(200000, db.getResumePosition("1-903"));
    }

    @Test
    public void seriesEndPlaysNextEpisodeUntilTheLast() {
        db.saveResumePosition("1-500", "1-7001", "30000");
        var a = go(in("SERIES", "EXO", "7001"));
        dialog(R.id.primary_button);
        assertEquals(30000, pos(a));
        // Starting at 30000 with a 40000 duration, the 11 s idle passes the end. The next URL is
        // server, "/series/u/p/", the id and container_extension.
        a.exoPlayer.duration = 40000;
        idle(11000);
        assertEquals(S + "/series/u/p/7002.mkv", a.exoPlayer.mediaSource.uri.toString());
        assertEquals("Ep 2", t(a.titleText));
        assertEquals("Season: 1 Episode: 2", t(a.descriptionText));
        // Ending episode 1 adds a watched row under its resume key.
        assertEquals(1, SampleData.db().rawQuery("SELECT * FROM watched WHERE resume_key = '1-7001'", null).getCount());
        // In each round, a 1000 duration and a 2 s idle end the current episode: the first round
        // moves to episode 3, and the second ends the list and closes the screen.
        for (int i = 0; i < 2; i++) { // the last episode, then the end of the list
            a.exoPlayer.duration = 1000;
            idle(2000);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void seriesOnVlcPortalUrlAndNextEpisodeButton() {
        // The portal replaces the server in built episode URLs, but episode 3's direct_source
        // plays as it is.
        Aw.I().g("ORT_SERIES_PORTAL", "http://127.0.0.1:2");
        var a = go(in("SERIES", "VLC", "7001"));
        assertTrue(a.findViewById(R.id.nextEpisodeButton).isShown());
        a.vlcPlayer.length = 2000;
        idle(3000);
        assertEquals("http://127.0.0.1:2/series/u/p/7002.mkv", a.vlcPlayer.media.uri.toString());
        a.findViewById(R.id.nextEpisodeButton).performClick();
        assertEquals(S + "/d/7003.mp4", a.vlcPlayer.media.uri.toString());
        a.vlcPlayer.length = 2000;
        idle(3000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void playPauseKeyAndButtonOrResumeButtonToggle() {
        for (String p : new String[]{"EXO", "VLC"}) {
            var a = go(in("VOD", p, "904"));
            // EXO pauses on the play/pause key, VLC on the stop key. The button shows the pause
            // drawable while paused and the play drawable while playing.
            key(a, p.equals("EXO") ? KEYCODE_MEDIA_PLAY_PAUSE : KEYCODE_MEDIA_STOP);
            assertFalse(playing(a));
            assertEquals(R.drawable.pause, shadowOf(a.playPauseButton.getBackground()).getCreatedFromResId());
            a.findViewById(p.equals("EXO") ? R.id.resume_button : R.id.playPauseButton).performClick();
            assertTrue(playing(a));
            assertEquals(R.drawable.play, shadowOf(a.playPauseButton.getBackground()).getCreatedFromResId());
            // The next-episode button is no film's: hidden, and a click plays no episode.
            View next = a.findViewById(R.id.nextEpisodeButton);
            next.performClick();
            assertFalse(next.isShown());
            assertEquals(S + "/movie/u/p/904.mp4", PlayStreamEPGActivity.currentStreamUrl);
        }
    }

    @Test
    public void seekKeysAndButtonsClampOnBothPlayers() {
        var a = go(in("VOD", "EXO", "905"));
        a.exoPlayer.duration = 600000;
        idle(5000); // the control bar hides
        a.pausePlayback();
        // Rows are start position, key and expected position. The D-pad steps 10 s and
        // fast-forward or rewind 15 s. 595000 + 15000 clamps to 600000 − 2000 = 598000, and 5000 −
        // 15000 clamps to 1.
        long[][] exo = {{100000, KEYCODE_DPAD_RIGHT, 110000}, {100000, KEYCODE_DPAD_LEFT, 90000}, {100000, FF, 115000},
                {100000, RW, 85000}, {595000, FF, 598000}, {5000, RW, 1}};
        for (long[] s : exo) { // clamped to 2 s before the end, or 1 ms
            a.exoPlayer.seekTo(5, s[0]);
            key(a, (int) s[1]);
            assertEquals(s[2], pos(a));
        }
        assertTrue(a.forwardIcon.isShown() && a.rewindIcon.isShown());
        // Starting at 1, two forward clicks and one back click give 1 + 10000 + 10000 − 10000 =
        // 10001.
        for (int id : new int[]{R.id.seekForwardButton, R.id.seekForwardButton, R.id.seekBackButton}) {
            a.findViewById(id).performClick();
        }
        assertEquals(10001, pos(a));
        idle(2000);
        assertFalse(a.forwardIcon.isShown() || a.rewindIcon.isShown());

        a = go(in("VOD", "VLC", "906"));
        a.vlcPlayer.length = 600000;
        // On VLC, 590000 + 15000 overshoots the 600000 length, so the position instead steps back
        // to 575000; rewind from 5000 stops at 0.
        long[][] vlc = {{100000, FF, 115000}, {590000, FF, 575000}, {5000, RW, 0}};
        for (long[] s : vlc) { // past the end VLC steps back
            a.vlcPlayer.setTime(s[0]);
            key(a, (int) s[1]);
            assertEquals(s[2], pos(a));
        }
        a.vlcPlayer.pause();
        key(a, FF);
        assertEquals(0, pos(a));
    }

    @Test
    public void progressBarFollowsDragSeeksFocusRestartsTimers() {
        var a = go(in("VOD", "EXO", "907"));
        a.pausePlayback();
        a.exoPlayer.duration = 600000;
        a.exoPlayer.seekTo(5, 61000);
        idle(1000);
        // The bar counts seconds: 61000 ms shows as 61, and the text pairs position and duration
        // as hh:mm:ss.
        assertEquals(61, a.progressBar.getProgress());
        assertEquals("00:01:01 / 00:10:00", t(a.progressText));
        // Progress 300 seeks to 300 × 1000 = 300000 ms.
        drag(a.progressBar, 300);
        assertEquals(300000, pos(a));
        Runnable timer = a.controlsRunnable;
        a.progressBar.getOnFocusChangeListener().onFocusChange(a.progressBar, true);
        assertNotSame(timer, a.controlsRunnable);
    }

    @Test
    public void volumeKeysAndBarsWithinBounds() {
        var a = go(in("VOD", "EXO", "908"));
        idle(5000); // the control bar hides, volume keys work
        // Two presses reach full volume, stored as "100"; each down press takes 10, and at 0 the
        // down key keeps the volume at 0.
        key(a, KEYCODE_DPAD_UP);
        key(a, KEYCODE_DPAD_UP);
        assertEquals(1f, a.exoPlayer.volume, 0f);
        assertEquals("100", prefs().getString("last_volume", null));
        assertTrue(a.volumeBar.isShown());
        idle(4000);
        assertFalse(a.volumeBar.isShown());
        key(a, KEYCODE_DPAD_DOWN);
        assertEquals("90", prefs().getString("last_volume", null));
        a.exoPlayer.setVolume(0f);
        key(a, KEYCODE_DPAD_DOWN);
        assertEquals(0f, a.exoPlayer.volume, 0f);
        // A bar value of 50 gives 0.5, so the bar's 0 to 100 maps onto the player's 0 to 1.
        drag(a.rightVolumeSeek, 50);
        assertEquals(0.5f, a.exoPlayer.volume, 0f);

        a = go(in("VOD", "VLC", "909"));
        idle(5000);
        key(a, KEYCODE_DPAD_UP);
        assertEquals(100, a.vlcPlayer.getVolume());
        key(a, KEYCODE_DPAD_DOWN);
        assertEquals(90, a.vlcPlayer.getVolume());
        assertEquals("90", prefs().getString("last_volume_vlc", null));
    }

    @Test
    public void retryAfterPlayerError() throws Exception {
        File film = new File(getApplication().getFilesDir(), "film.mp4");
        // The file does not exist yet, so the first load leaves the overlay up; after the file is
        // created, retry loads the same file URI.
        var a = go(in("VOD", "EXO", "910").putExtra("streamurl", Uri.fromFile(film).toString()));
        assertTrue(a.loadingOverlay.isShown());
        film.createNewFile();
        a.retryButton.performClick();
        idle(0);
        assertFalse(a.loadingOverlay.isShown());
        assertEquals(Uri.fromFile(film), a.exoPlayer.mediaSource.uri);
        assertEquals(3, a.exoPlayer.playbackState);
    }

    @Test
    public void subtitleTimersAndCcButton() {
        var a = go(in("VOD", "EXO", "911"));
        // After 10 s subtitles are on, and the cc button turns them off.
        idle(10000);
        assertTrue(a.exoPlayer.subtitlesEnabled);
        a.ccButton.performClick();
        assertFalse(a.exoPlayer.subtitlesEnabled);
        prefs().edit().putString("video_subtiltes_exo", "no").putString("video_subtiltes_vlc", "no").commit();
        // With both preferences set to "no", no subtitle runnable is created.
        assertNull(go(in("VOD", "EXO", "912")).subtitleRunnable);
        a = go(in("VOD", "VLC", "913"));
        idle(11000); // subtitles off at 10 s, the cc button at 11 s
        assertEquals(-1, a.vlcPlayer.spuTrack);
        assertEquals(View.VISIBLE, a.ccButton.getVisibility());
    }

    @Test
    public void announcementOnlyWhenActiveOnItsTimers() {
        prefs().edit().putString("announcement", "Hello").putString("ann_status", "INACTIVE").putString("ann_interval", "2")
                .putString("ann_disappear", "1").commit();
        var a = go(in("VOD", "EXO", "914"));
        // An INACTIVE status leaves the text empty, even when the method is called directly.
        a.showAnnouncement();
        assertEquals("", t(a.announcementText));
        prefs().edit().putString("ann_status", "ACTIVE").commit();
        // The status changed after the screen opened still takes effect: with interval "2" and
        // disappear "1", text and alpha read shown, hidden, shown at one, two and three minutes.
        for (String s : new String[]{"Hello", "", "Hello"}) { // after 1, 2 and 3 minutes
            idle(60000);
            assertEquals(s, t(a.announcementText));
            assertEquals(s.isEmpty() ? 0f : 1f, a.announcementBar.getAlpha(), 0f);
        }
    }

    @Test
    public void messageBroadcastOpensMessageDialog() {
        var a = go(in("VOD", "EXO", "916"));
        for (String action : new String[]{"none", "exit"}) {
            getApplication().sendBroadcast(new Intent("PlayStreamEPGActivityProgramAndMessageReceiver")
                    .putExtra("message", "Hi").putExtra("action", action));
            idle(0);
            // The message shows for both actions; once the primary button closes the dialog, only
            // "exit" has finished the screen.
            assertEquals("Message!\nHi", dialog(R.id.primary_button));
            assertEquals(action.equals("exit"), a.isFinishing());
        }
    }

    @Test
    public void epgRowClickOpensInfoDialog() {
        // AsyncTask work runs inline, so the guide rows are loaded before the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        var a = go(SampleData.liveIntent(0));
        var row = (HashMap) a.epgListView.getAdapter().getItem(1);
        a.epgListView.performItemClick(null, 1, 0);
        // Row 1 is one of News 24's seeded guide rows; its dialog ends with its title, a blank
        // line and its description.
        assertTrue(dialog(R.id.primary_button).endsWith(row.get("title") + "\n\n" + row.get("description")));
    }
}
