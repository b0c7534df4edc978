/*
 * The fragment builds its own ListView and starts a TaskRunnable on a plain thread, passing the
 * fragment itself, so its public lists and fields are the state the worker and the click handler
 * share. In filter mode the click handler reads seriesJson, which must be set before the first row
 * is chosen, and replaces the list content once.
 */
package screens;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.tasks.TaskRunnable;
import com.google.android.gms.internal.cast.X_2;

// The series screen. Without a filterType in the host's Intent it lists every series
// (TaskRunnable case 19); with one it lists that filter's categories (case 20), and choosing one
// shows its series by name: a header row (search, fav, continue) every kept series, a category
// of "all" those with its category_id.
public class CategoryScreen extends Fragment {
    public data.Database database;
    public String filterType;
    public ArrayList categories = new ArrayList();
    public ArrayList series = new ArrayList();
    public ArrayList searchCategoriesJson;
    public ArrayList allCategoriesJson;
    public ArrayList favoritesJson;
    public ArrayList continueWatching;
    public ArrayList continueCategories = new ArrayList();
    // The series of the shown filter, kept by the UI update.
    public JSONArray seriesJson;
    public ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.list = new ListView(getActivity());
        return this.list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.database = new data.Database(getActivity());
        // Read from the host activity's Intent; a missing extra gives null and picks the full
        // series list.
        this.filterType = getActivity().getIntent().getStringExtra("filterType");
        if (this.filterType == null) {
            new Thread(new TaskRunnable(this, new ArrayList[1], this.series, 19)).start();
        } else {
            String search = getActivity().getIntent().getStringExtra("search");
            new Thread(new TaskRunnable(this, search, new JSONArray[1], 20)).start();
            // Precondition: seriesJson is set before any row is chosen, or the loop below has no
            // array to read.
            this.list.setOnItemClickListener((parent, row, position, id) -> {
                String categoryId = (String) ((Map) parent.getItemAtPosition(position)).get("category_id");
                ArrayList names = new ArrayList();
                for (int i = 0; i < this.seriesJson.length(); i++) {
                    JSONObject item = this.seriesJson.optJSONObject(i);
                    // A filter other than all keeps every series; all keeps those whose
                    // category_id, read as a string, equals the row's, e.g. a row with id "5"
                    // keeps series whose category_id is 5 or "5".
                    if (!this.filterType.equals("all") || item.optString("category_id").equals(categoryId)) {
                        // Each entry is a one-key immutable map with the name, the column shown
                        // below.
                        names.add(Collections.singletonMap("name", item.optString("name")));
                    }
                }
                // The series replace the categories in the list; choosing one of them is not handled here.
                parent.setOnItemClickListener(null);
                X_2.show(this.list, names, "name");
            });
        }
    }
}
