/*
 * Drives the app's list screens under Robolectric against the database that SampleData seeds
 * before each test, and checks the text of the rows they show. Each test opens a host activity
 * through open, which waits for the screen's background load. It then reads the rows with shown or
 * clicks one with choose; series builds the series host with the filterType and search extras.
 * Static state that tests change is put back after each test, so later tests start from the
 * defaults.
 */
package screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Aw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pe.hf.lnmott.CategoriesActivity;
import pe.hf.lnmott.ChannelListActivity;
import pe.hf.lnmott.SampleData;
import pe.hf.lnmott.SeriesActivity;
import pe.hf.lnmott.util.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void seed() {
        SampleData.seed();
    }

    /**
     * Both values are static, so a value set by one test would otherwise carry into the next test
     * run in the same JVM.
     */
    @After
    public void reset() {
        deviceid.DeviceIdClient.serviceId = null;
        Config.filterMode = "no";
    }

    /** Opens the host activity and waits until its screen's background load has shown its rows. */
    public static Fragment open(Class<? extends Activity> host, Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(host, intent.setClass(RuntimeEnvironment.getApplication(), host)).setup().get();
        // The screen must be the Fragment placed in android.R.id.content; a host that puts it
        // elsewhere gives null here and a NullPointerException in list.
        Fragment screen = (Fragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Polls at most 500 times, sleeping 10 ms and running queued main-thread work each time,
        // so about five seconds in all. On timeout the screen is returned as it is, and the
        // asserts that follow fail.
        for (int i = 0; i < 500 && list(screen).getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    static ListView list(Fragment screen) {
        // Any screen other than a LiveScreen is cast to CategoryScreen, so another Fragment type
        // throws ClassCastException.
        return screen instanceof LiveScreen ? ((LiveScreen) screen).list : ((CategoryScreen) screen).list;
    }

    /** The text of each row the screen's list shows. */
    public static List<String> shown(Fragment screen) {
        ListView list = list(screen);
        List<String> rows = new ArrayList<>();
        // Builds each row's view fresh from the adapter rather than reading the ListView's
        // children, so rows off screen count too; each row view must be a TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    static CategoryScreen series(String filterType, String search) throws InterruptedException {
        return (CategoryScreen) open(SeriesActivity.class, new Intent().putExtra("filterType", filterType).putExtra("search", search));
    }

    /** Chooses row `row` of the screen's list, then the text of each row it shows. */
    public static List<String> choose(Fragment screen, int row) {
        // Passes null as the view and the row as both position and id. The rows are read straight
        // after, without idling the looper, so the click must replace the list's contents at once.
        list(screen).performItemClick(null, row, row);
        return shown(screen);
    }

    static String deviceId() throws InterruptedException {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // Unlike open, this loop doesn't run the main looper. After about five seconds it goes on
        // with whatever deviceId holds.
        for (int i = 0; i < 500 && activity.deviceId == null; i++) {
            Thread.sleep(10);
        }
        // The chosen id must also be the one saved under "did", so the second call in the next
        // test also checks that a service id overwrites the saved one.
        assertEquals(activity.preferences.getString("did", null), activity.deviceId);
        return activity.deviceId;
    }

    @Test
    public void categoriesActivityTakesServiceIdElseSavedDid() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("did", "saved-id").commit();
        assertEquals("saved-id", deviceId());
        // Once serviceId is set it wins over the saved "did".
        deviceid.DeviceIdClient.serviceId = "ad-42";
        assertEquals("ad-42", deviceId());
    }

    @Test
    public void seriesScreenWithoutFilterListsEverySeries() throws Exception {
        assertEquals(Arrays.asList("Show A", "Show B", "Show C"), shown(open(SeriesActivity.class, new Intent())));
    }

    @Test
    public void liveScreenListsChannels() throws Exception {
        assertEquals(Arrays.asList("News 24", "World News", "Local News", "Sports One", "Sports HD"),
                shown(open(ChannelListActivity.class, new Intent())));
    }

    @Test
    public void seriesCategoriesByFilterTypeShowTheirSeries() throws Exception {
        CategoryScreen all = series("all", null);
        // The "all" view labels each category with its series count; choosing row 0 (Drama) lists
        // its two series, Show B before Show A.
        assertEquals(Arrays.asList("Drama (2)", "Comedy (1)"), shown(all));
        assertEquals(Arrays.asList("Show B", "Show A"), choose(all, 0));
        CategoryScreen search = series("search", "Show B");
        // Search and favourites show a single summary row, and choosing it lists the matches; a
        // search with no match gives an empty list, not a placeholder.
        assertEquals(Arrays.asList("SEARCH RESULT"), shown(search));
        assertEquals(Arrays.asList("Show B"), choose(search, 0));
        assertEquals(Arrays.asList(), choose(series("search", "Nothing"), 0));
        CategoryScreen fav = series("fav", null);
        assertEquals(Arrays.asList("FAVORITES"), shown(fav));
        assertEquals(Arrays.asList("Show B"), choose(fav, 0));
    }

    @Test
    public void allTakesAnUnsavedFilterStatusAsNo() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().remove("filter_status").commit();
        assertEquals(Arrays.asList("Drama (2)", "Comedy (1)"), shown(series("all", null)));
    }

    @Test
    public void allDropsLockedCategoriesAndKeepsOnlyFavouritesWhenFiltered() throws Exception {
        // Both flags carry SERIES in the third column; with the status "locked", the category they
        // hit (Drama) drops and only Comedy stays.
        SampleData.db().execSQL("INSERT INTO parental_flags VALUES ('1', '10', 'SERIES'), ('2', '11', 'SERIES')");
        SampleData.db().execSQL("INSERT INTO fav_categories VALUES ('Drama', 'SERIES')");
        Aw.I().g("ORT_PARENTAL_CONTROL_STATUS", "locked");
        assertEquals(Arrays.asList("Comedy (1)"), shown(series("all", null)));
        // filter_status "Yes" keeps only favourite categories; Drama, the only favourite, is
        // locked, so nothing is left until the status is "open".
        RuntimeEnvironment.getApplication().getSharedPreferences("pe.hf.lnmott", 0).edit().putString("filter_status", "Yes").commit();
        assertEquals(Arrays.asList(), shown(series("all", null)));
        Aw.I().g("ORT_PARENTAL_CONTROL_STATUS", "open");
        assertEquals(Arrays.asList("Drama (2)"), shown(series("all", null)));
        // filterMode "yes" brings back both categories even with filter_status "Yes"; the @After
        // method resets it to "no".
        Config.filterMode = "yes";
        assertEquals(Arrays.asList("Drama (2)", "Comedy (1)"), shown(series("all", null)));
    }

    @Test
    public void placeholderOnlyWhenThereAreNoCategories() throws Exception {
        // With the series gone but the categories left, empty categories are dropped and no
        // placeholder appears; the placeholder with count 0 comes only when the category table is
        // empty too.
        SampleData.db().execSQL("DELETE FROM series");
        assertEquals(Arrays.asList(), shown(series("all", null)));
        SampleData.db().execSQL("DELETE FROM series_categories");
        assertEquals(Arrays.asList("NO SERIES FOUND! (0)"), shown(series("all", null)));
    }

    @Test
    public void continueWatchingKeepsTheProfilesListedSeries() throws Exception {
        // Seeds the profile's continue-watching list; its single summary row leads to Show A only.
        SampleData.continueWatching();
        CategoryScreen screen = series("continue", null);
        assertEquals(Arrays.asList("CONTINUE WATCHING"), shown(screen));
        assertEquals(Arrays.asList("Show A"), choose(screen, 0));
    }
}
