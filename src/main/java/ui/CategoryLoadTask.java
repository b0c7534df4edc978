/*
 * doInBackground fetches the category's channels on a worker thread; onPostExecute, back on the
 * main thread, turns them into channelArray, which later row clicks and EPG previews index into,
 * and rebuilds the list. Both steps read categoryIndex, so it must stay valid until the task ends.
 */
package ui;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import channels.ChannelStore;

import com.google.android.gms.internal.pal.c0_2;

import org.json.JSONArray;

import java.util.ArrayList;

import pe.hf.lnmott.PlayStreamEPGActivity;

/**
 * Loads the channels of the current category (categoryNames[categoryIndex]) off the main thread,
 * then shows them in the channel list with the row currentIndex selected and loads the EPG of the
 * playing channel.
 */
public class CategoryLoadTask extends AsyncTask<Void, Void, ArrayList> {
    public final PlayStreamEPGActivity activity;

    public CategoryLoadTask(PlayStreamEPGActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(Void... voids) {
        PlayStreamEPGActivity a = this.activity;
        return ChannelStore.getChannels(a, false, "all", a.categoryFilter, a.categoryNames[a.categoryIndex]);
    }

    @Override
    protected void onPostExecute(ArrayList channels) {
        PlayStreamEPGActivity a = this.activity;
        // channelArray is replaced whole, so currentIndex and epgCursor then index the new list.
        a.channelArray = new JSONArray(channels);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < a.channelArray.length(); i++) {
            names.add(a.channelArray.optJSONObject(i).optString("name"));
        }
        a.categoryTitle.setText(a.categoryNames[a.categoryIndex].toUpperCase());
        a.channelList.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, names));
        // One instance takes both clicks and selection changes of the channel rows.
        EpgItemClickListener rowListener = new EpgItemClickListener(a, 2);
        a.channelList.setOnItemClickListener(rowListener);
        a.channelList.setOnItemSelectedListener(rowListener);
        // If the category changed, this row index simply picks whatever row sits at that position
        // now.
        a.channelList.setSelection(a.currentIndex);
        loadEpg(a, a.streamId, a.channelName, "no");
    }

    /**
     * The EPG of one channel: from the local database for the xtreamcodes and otr panels, from the
     * server for ezserver.
     */
    public static void loadEpg(PlayStreamEPGActivity a, String streamId, String name, String skipHeader) {
        // Only the panel values checked here load anything; any other value leaves the EPG as it
        // is.
        if (c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "xtreamcodes") || c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "otr")) {
            a.loadEpgForChannel(a.database.getEpgChannelId(streamId), skipHeader);
        } else if (c0_2.A("ORT_WHICH_PANEL", "xtreamcodes", "ezserver")) {
            // The server path keys the EPG by channel name instead of stream id, through the
            // shared epgChannel field.
            a.epgChannel = name;
            a.fetchEpgFromServer();
        }
    }
}
