/*
 * Builds the fixed sample that the tests and the launcher run against, plus small helpers around
 * it. seed() must run first in each test: it resets the in-memory settings, writes the shared
 * preferences and fills the app's SQLite tables through Database, with guide rows timed around the
 * current minute. liveIntent() then opens the player screen on a seeded News channel, while idle()
 * and key() drive the Robolectric main looper so that posted tasks run in step with the test.
 */
package pe.hf.lnmott;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.KeyEvent;

import com.google.android.gms.internal.ads.Aw;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import data.Database;

/**
 * The sample the launcher and tests use, seeded into the app: settings, preferences, profile
 * "Default (XC)" (id 1, http://127.0.0.1:1, u / p), live categories News (1: News 24 #101, World
 * News #102, Local News #103 without guide) and Sports (2: Sports One #201, Sports HD #202 with an
 * .m3u8 direct_source), guide rows (past, now, next) for 101, 102, 201, 202, series categories
 * Drama (10), Comedy (11), Empty (12) and series Show A (500), Show B (501, favourite), Show C (502).
 */
public final class SampleData {
    public static final String SERVER = "http://127.0.0.1:1";
    public static final long MINUTE = 60000L;

    /**
     * Takes the bytes of plain in the platform default charset and Base64-encodes them on one
     * line; the server, token and profile credentials are stored in this form.
     */
    public static String enc(String plain) {
        return Base64.encodeToString(plain.getBytes(), Base64.NO_WRAP);
    }

    /** A guide time as EpgDatabase stores it: UTC "yyyyMMddHHmmss +0000". */
    public static String guideTime(long millis) {
        // With the zone set to UTC, Z prints "+0000", so guideTime(0) gives "19700101000000
        // +0000"; Locale.US keeps the output independent of the host locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** The app's database, open for writing (exec closes its connection; prefer it). */
    public static SQLiteDatabase db() {
        // The helper is never closed here, so the caller owns the returned connection.
        return new Database(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Runs one statement on the app's database, values as parameters. */
    public static void exec(String sql, Object... args) {
        Database helper = new Database(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().execSQL(sql, args);
        helper.close();
    }

    public static void seed() {
        Application app = RuntimeEnvironment.getApplication();
        Aw aw = Aw.I();
        aw.values.clear();
        aw.g("ORT_WHICH_CAT", "TV");
        aw.g("ORT_CAT_NAME", "News");
        aw.g("ORT_PROFILE", "Default (XC)");
        aw.g("ORT_PROFILE_ID", "1");
        aw.g("ORT_WHICH_PANEL", "xtreamcodes");
        aw.g("ORT_WHICH_PLAYER", "EXO");
        aw.g("ORT_LIVE_TV_EPG_MODE", "yes");
        aw.g("ORT_TIME_FORMAT", "24");
        // The server is stored encoded, but the username and password are stored plain; the
        // profiles row below stores all three encoded.
        aw.g("ORT_PROFILE_SERVER", enc(SERVER));
        aw.g("ORT_PROFILE_USERNAME", "u");
        aw.g("ORT_PROFILE_PASSWORD", "p");
        // commit() writes synchronously, so activities built right after seeding read these
        // values.
        app.getSharedPreferences("pe.hf.lnmott", 0).edit().putString("whichplayer_tv", "EXO").putString("streamFormat", "ts")
                .putString("token", enc("tok")).putString("rec_path", app.getFilesDir().getPath()).putString("filter_status", "No")
                .commit();
        Database helper = new Database(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO profiles VALUES ('1', 'Default (XC)', ?, ?, ?)", new Object[]{enc(SERVER), enc("u"), enc("p")});
        db.execSQL("INSERT INTO live_categories VALUES ('1', '1', 'News', '0'), ('1', '2', 'Sports', '0')");
        // Each row holds number, name, stream id, guide id, category id and direct source. Local
        // News has an empty guide id and so gets no guide rows.
        Object[][] channels = {{"1", "News 24", "101", "news24.tv", "1", ""}, {"2", "World News", "102", "world.tv", "1", ""},
                {"3", "Local News", "103", "", "1", ""}, {"4", "Sports One", "201", "sports1.tv", "2", ""},
                {"5", "Sports HD", "202", "sportshd.tv", "2", SERVER + "/hls/sportshd.m3u8"}};
        // Truncates to the whole minute, so a clock at 125000 ms gives 120000, and every guide
        // boundary falls on a minute mark.
        long now = System.currentTimeMillis() / MINUTE * MINUTE;
        for (Object[] c : channels) {
            // The parameters follow the row order, with an empty string inserted after the stream
            // id.
            db.execSQL("INSERT INTO live_streams VALUES ('1', ?, ?, 'live', ?, ?, ?, '0', '0', '0', ?, 'ts', '', ?)",
                    new Object[]{c[0], c[1], c[2], "", c[3], c[4], c[5]});
            if (!c[3].equals("")) {
                // i = -1, 0 and 1 give windows now−90 to now−30, now−30 to now+30 and now+30 to
                // now+90 minutes, so the middle "Now" programme is airing at seed time.
                for (int i = -1; i <= 1; i++) {
                    db.execSQL("INSERT INTO epg VALUES (?, ?, ?, ?, ?)", new Object[]{c[3], guideTime(now + (60 * i - 30) * MINUTE),
                            guideTime(now + (60 * i + 30) * MINUTE), c[1] + (i < 0 ? " Earlier" : i == 0 ? " Now" : " Next"), "About " + c[1]});
                }
            }
        }
        // No series below uses Empty (12), which leaves it as an empty category.
        db.execSQL("INSERT INTO series_categories VALUES ('1', '10', 'Drama', '0'), ('1', '11', 'Comedy', '0'), ('1', '12', 'Empty', '0')");
        // Rows are number, name, series id, category id and one further value. The insert binds
        // the last two in swapped order, putting the category id into the final column.
        String[][] series = {{"1", "Show A", "500", "10", "100"}, {"2", "Show B", "501", "10", "300"}, {"3", "Show C", "502", "11", "200"}};
        for (String[] s : series) {
            db.execSQL("INSERT INTO series VALUES ('1', ?, ?, ?, '', 'Plot', 'Cast', 'Director', 'Genre', '2020-01-01', ?, '7', '3.5', '',"
                    + " '', '45', ?)", new Object[]{s[0], s[1], s[2], s[4], s[3]});
        }
        db.execSQL("INSERT INTO fav_series VALUES ('1', '501')");
        helper.close();
    }

    /** Opens the player on News channel `position` (0 News 24, 1 World News, 2 Local News). */
    public static Intent liveIntent(int position) {
        // Indices follow the seeded News rows, and a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException. The URL uses the sample credentials and the "ts" format.
        String[] ids = {"101", "102", "103"};
        String[] names = {"News 24", "World News", "Local News"};
        return new Intent(RuntimeEnvironment.getApplication(), PlayStreamEPGActivity.class).putExtra("name", names[position])
                .putExtra("streamurl", SERVER + "/live/u/p/" + ids[position] + ".ts").putExtra("stream_id", ids[position])
                .putExtra("direct_source", "").putExtra("position", String.valueOf(position));
    }

    /** Runs the main looper's tasks due within ms. */
    public static void idle(long ms) {
        // idleFor advances the paused looper's clock by ms and runs every task due by then, so
        // idle(0) runs only what is already due.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ms));
    }

    /** A key released on the player screen, then its tasks due now. */
    public static void key(PlayStreamEPGActivity a, int code) {
        // Only the key-up callback is sent; the activity never receives a key-down.
        a.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(0);
    }

    // ---- Series screens: continue-watching entries ----

    /** Resume rows: profile 1 watched Show A (500) and a series no longer listed (999); profile 2 watched Show B. */
    public static void continueWatching() {
        // Each row holds a resume key, a series key, both prefixed with the profile id, and a
        // 60000 ms position. The connection from db() stays open.
        db().execSQL("INSERT INTO resume VALUES ('1-7001', '1-500', '60000'), ('2-7002', '2-501', '60000'), ('1-7003', '1-999', '60000')");
    }
}
