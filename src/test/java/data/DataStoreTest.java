package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import channels.ChannelStore;
import com.google.android.gms.internal.ads.Aw;
import com.google.android.gms.internal.measurement.p2_2;
import com.google.android.gms.internal.pal.c0_2;
import common.Helpers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import models.CategoryItem;
import models.LiveItem;
import models.SeriesItem;
import models.WatchEntry;
import pe.hf.lnmott.SampleData;
import pe.hf.lnmott.encryption.Encrypt;
import profile.Profile;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SampleData.seed();
    }

    private static String names(ArrayList rows, String key) {
        StringBuilder sb = new StringBuilder();
        for (Object row : rows) {
            sb.append(((HashMap) row).get(key)).append(';');
        }
        return sb.toString();
    }

    @Test
    public void resumePositionsAreStoredReplacedDeletedAndListedForContinueWatching() {
        AppDatabase app = new AppDatabase(ctx);
        StringBuilder key = new StringBuilder();
        c0_2.y("ORT_PROFILE_ID", "", key, "-");
        String episode = key.append("9001").toString();
        assertEquals("1-9001", episode);
        assertEquals(0, app.getResumePosition(episode));

        app.saveResumePosition("1-500", episode, "60000");
        app.saveResumePosition("News 24", "1-101", "30000");
        app.saveResumePosition("1-500", episode, "90000");
        assertEquals(90000, app.getResumePosition(episode));
        // The plain Database sees the same positions; a replaced entry moves to the front.
        ArrayList list = new Database(ctx).getContinueWatchingList();
        assertEquals(2, list.size());
        assertEquals("1-9001", ((WatchEntry) list.get(0)).key);
        assertEquals("1-500", ((WatchEntry) list.get(0)).title);
        assertEquals("News 24", ((WatchEntry) list.get(1)).title);

        app.deleteResumePosition(episode);
        assertEquals(0, app.getResumePosition(episode));
        assertEquals(1, new Database(ctx).getContinueWatchingList().size());

        // Episodes near the end are marked watched; marking twice keeps one row.
        SeriesDatabase series = new SeriesDatabase(ctx, 0);
        series.markWatched(episode);
        series.markWatched(episode);
        new RecordingsDatabase(ctx, 3).addRecording("/rec/News24.mp4", "News 24", "http://x/1.ts", "Recorded", "0", "2024-03-01");
        assertEquals(1, app.count("SELECT COUNT(*) FROM watched WHERE resume_key = ?", episode));
        assertEquals("News 24;", names(app.rows("SELECT name FROM recordings WHERE status = 'Recorded'"), "name"));
    }

    @Test
    public void profileAndLiveChannelsFollowTheCurrentProfile() {
        Profile profile = Helpers.loadProfile("ORT_PROFILE", "Default (XC)", new ProfileDatabase(ctx, 0));
        assertEquals(SampleData.SERVER, Encrypt.decrypt(profile.serverUrl));
        assertEquals("u", Encrypt.decrypt(profile.username));
        assertEquals("p", Encrypt.decrypt(profile.password));
        assertEquals(SampleData.SERVER, Encrypt.decrypt(Aw.I().c("ORT_PROFILE_SERVER", "")));

        assertEquals("News;Sports;", names(ChannelStore.getCategories(ctx), "category_name"));
        assertEquals("News 24;World News;Local News;", names(ChannelStore.getChannels(ctx, false, "all", "default", "News"), "name"));
        ArrayList sports = ChannelStore.getChannels(ctx, false, "all", "default", "Sports");
        assertEquals(";" + SampleData.SERVER + "/hls/sportshd.m3u8;", names(sports, "direct_source"));
        assertEquals("sports1.tv;sportshd.tv;", names(sports, "epg_channel_id"));
        assertEquals("Sports HD;Sports One;", names(ChannelStore.getChannels(ctx, true, "Sports", "name", ""), "name"));
        assertEquals("sportshd.tv", new AppDatabase(ctx).getEpgChannelId("202"));
        assertEquals("", new AppDatabase(ctx).getEpgChannelId("103"));

        ArrayList live = new Database(ctx).getLiveList("DESC", "1");
        assertEquals(5, live.size());
        assertEquals("202", ((LiveItem) live.get(0)).streamId);
        assertEquals("2", ((LiveItem) live.get(0)).categoryId);

        // Another profile sees none of profile 1's rows; an unknown profile name loads nothing.
        Aw.I().g("ORT_PROFILE_ID", "2");
        assertEquals(0, ChannelStore.getChannels(ctx, false, "all", "default", "News").size());
        assertEquals("", new AppDatabase(ctx).getEpgChannelId("202"));
        Aw.I().g("ORT_PROFILE", "Other");
        assertNull(Helpers.loadProfile("ORT_PROFILE", "Default (XC)", new ProfileDatabase(ctx, 0)));
    }

    @Test
    public void seriesCategoriesFilterByParentalFlagFavouritesAndSearch() {
        Database db = new Database(ctx);
        ArrayList categories = db.getSeriesList();
        assertEquals(3, categories.size());
        assertEquals("Drama", ((CategoryItem) categories.get(0)).categoryName);
        assertEquals(2, db.countSeries("SERIES", "10"));
        assertEquals(1, db.countSeries("SERIES", "11"));
        assertEquals(0, db.countSeries("SERIES", "12"));

        ArrayList series = db.getSeriesCategories("ASC", "1");
        assertEquals("Show A", ((SeriesItem) series.get(0)).name);
        assertEquals("Cast", ((SeriesItem) series.get(0)).cast);
        assertEquals("10", ((SeriesItem) series.get(0)).categoryId);
        assertEquals(0, db.getSeriesCategories("ASC", "2").size());

        SampleData.exec("INSERT INTO parental_flags VALUES ('1', '10', 'SERIES')");
        SampleData.exec("INSERT INTO fav_categories VALUES ('Comedy', 'SERIES')");
        ParentalFlags flags = new ParentalFlags(ctx, 1);
        ParentalFlags fav = new ParentalFlags(ctx, 0);
        assertEquals("yes", flags.getParentalFlag("10", "SERIES", "1"));
        assertEquals("no", flags.getParentalFlag("10", "SERIES", "2"));
        assertEquals("no", flags.getParentalFlag("11", "SERIES", "1"));
        assertEquals("yes", fav.getFlag("Comedy", "SERIES"));
        assertEquals("no", fav.getFlag("Drama", "SERIES"));
        assertEquals("no", fav.getFlag("Comedy", "LIVE"));

        // "NEW" lists the latest modified first; "99999" is the favourite series.
        assertEquals("Show B;Show C;Show A;", names(p2_2.d(ctx, true, "all", "NEW", "0", "0"), "name"));
        assertEquals("Show C;", names(p2_2.d(ctx, true, "Show C", "NEW", "0", "0"), "name"));
        assertEquals("Show B;", names(p2_2.d(ctx, false, "all", "NEW", "99999", ""), "name"));
        assertEquals("Show A;Show B;", names(p2_2.d(ctx, false, "all", "ASC", "10", ""), "name"));
        assertEquals("Show A;", names(p2_2.c(ctx, "500"), "name"));
        assertEquals(0, p2_2.c(ctx, "999").size());
    }
}
