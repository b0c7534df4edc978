/*
 * Shows a LiveScreen fragment that fills the activity's content view. sortOrder is static, so
 * every instance shares it and it outlives any single activity.
 */
package pe.hf.lnmott;

import android.app.Activity;
import android.os.Bundle;

import screens.LiveScreen;

// Hosts the live channel list. sortOrder is the list order (the live_sort preference, set by
// Methods.useDefaultCategory) that the player takes as its category filter.
public class ChannelListActivity extends Activity {
    public static String sortOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().add(android.R.id.content, new LiveScreen()).commit();
    }
}
