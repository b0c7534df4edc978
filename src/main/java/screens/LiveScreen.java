/*
 * Creates a bare ListView as the fragment's view and, once the view exists, starts the channel
 * load on a new thread, handing the fragment itself to TaskRunnable.
 */
package screens;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import app.tasks.TaskRunnable;

// The live channel list, loaded off the main thread by TaskRunnable's default case.
public class LiveScreen extends Fragment {
    public data.Database database;
    public ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.list = new ListView(getActivity());
        return this.list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Made before the thread starts, so the database exists whenever the worker reaches the
        // fragment.
        this.database = new data.Database(getActivity());
        // 21 is outside TaskRunnable's numbered cases, so it runs the live-list load.
        new Thread(new TaskRunnable(this, new ArrayList[1], new ArrayList[] {new ArrayList()}, 21)).start();
    }
}
