/*
 * Shows a CategoryScreen fragment that fills the content view. The static series fields are shared
 * by the whole process. episodeList starts as an empty JSONArray rather than null.
 */
package pe.hf.lnmott;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONArray;

import screens.CategoryScreen;

// Hosts the series screen. The Intent's "filterType" ("search", "all", "fav", "continue") and
// "search" text choose what the screen loads. The static fields are the series being played,
// which the player reads to go on to the next episode.
public class SeriesActivity extends Activity {
    public static String seriesId;
    /**
     * Stays 0 until it is set.
     */
    public static int episodeIndex;
    public static JSONArray episodeList = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().add(android.R.id.content, new CategoryScreen()).commit();
    }
}
