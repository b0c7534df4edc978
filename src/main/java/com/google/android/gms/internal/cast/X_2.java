/*
 * Shows rows loaded by a TaskRunnable in a screen's ListView. The task's tertiary field holds the
 * screen, and its secondary field holds the loaded data, whose shape depends on n: a plain row
 * list for 17, a one-element JSONArray array for 18, and a one-element ArrayList array otherwise.
 * It must run on the main thread, because it replaces a list's adapter.
 */
package com.google.android.gms.internal.cast;

import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

import app.tasks.TaskRunnable;
import screens.CategoryScreen;
import screens.LiveScreen;

// The UI update a screen's background load posts back on the main thread: shows the loaded rows
// in the screen's list. n: 17 series (case 19), 18 categories (case 20), 20 live channels (default).
public final class X_2 implements Runnable {
    public final TaskRunnable task;
    public final int n;

    public X_2(TaskRunnable task, int n) {
        this.task = task;
        this.n = n;
    }

    @Override
    public final void run() {
        switch (n) {
            case 17:
                show(((CategoryScreen) task.tertiary).list, (ArrayList) task.secondary, "name");
                return;
            case 18: {
                CategoryScreen screen = (CategoryScreen) task.tertiary;
                // Code 18 stores the loaded JSON on the screen but lists screen.categories, so
                // that list must already be filled when this runs.
                screen.seriesJson = ((JSONArray[]) task.secondary)[0];
                show(screen.list, screen.categories, "category_name");
                return;
            }
            default:
                show(((LiveScreen) task.tertiary).list, ((ArrayList[]) task.secondary)[0], "name");
        }
    }

    public static void show(ListView list, ArrayList rows, String key) {
        // Each row is a map. SimpleAdapter puts the value under key into the single text line of
        // the platform's simple list layout, and a row without that key shows empty text.
        list.setAdapter(new SimpleAdapter(list.getContext(), rows, android.R.layout.simple_list_item_1,
                new String[] {key}, new int[] {android.R.id.text1}));
    }
}
