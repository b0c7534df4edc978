/*
 * Checks the resume-position and profile stores against the rows SampleData.seed writes into a
 * Robolectric database. The first test saves positions through AppDatabase and reads them back
 * through Database. The second sets ORT_PROFILE_ID and then ORT_PROFILE through Aw.I(), and
 * expects the channel, EPG and profile lookups to find nothing.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import channels.ChannelStore;
import com.google.android.gms.internal.ads.Aw;
import common.Helpers;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import models.WatchEntry;
import pe.hf.lnmott.SampleData;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SampleData.seed();
    }

    @Test
    public void continueWatchingListsTheLatestSavedFirst() {
        AppDatabase app = new AppDatabase(ctx);
        // The first argument ends up as the entry's title and the second as its key; the position
        // is passed as a string.
        String episode = "1-9001";
        app.saveResumePosition("1-500", episode, "60000");
        app.saveResumePosition("News 24", "1-101", "30000");
        // Saving the same episode again replaces 60000 with 90000 rather than adding a second row.
        app.saveResumePosition("1-500", episode, "90000");
        assertEquals(90000, app.getResumePosition(episode));
        // The plain Database sees the same positions; a replaced entry moves to the front.
        ArrayList list = new Database(ctx).getContinueWatchingList();
        // Two entries, not three, because the episode's two saves share one row.
        assertEquals(2, list.size());
        assertEquals("1-9001", ((WatchEntry) list.get(0)).key);
        assertEquals("1-500", ((WatchEntry) list.get(0)).title);
        assertEquals("News 24", ((WatchEntry) list.get(1)).title);
    }

    @Test
    public void anotherProfileSeesNoneOfTheFirstProfilesRows() {
        // Another profile sees none of profile 1's rows; an unknown profile name loads nothing.
        Aw.I().g("ORT_PROFILE_ID", "2");
        // The same filters that match profile 1's News channels return an empty list for profile
        // 2.
        assertEquals(0, ChannelStore.getChannels(ctx, false, "all", "default", "News").size());
        // An EPG id that is not found comes back as an empty string, not null.
        assertEquals("", new AppDatabase(ctx).getEpgChannelId("202"));
        Aw.I().g("ORT_PROFILE", "Other");
        // loadProfile returns null when ORT_PROFILE names no stored profile.
        assertNull(Helpers.loadProfile("ORT_PROFILE", "Default (XC)", new ProfileDatabase(ctx, 0)));
    }
}
