/*
 * Records finished episodes in watched. INSERT OR REPLACE on the primary key means that marking
 * the same key twice leaves a single row.
 */
package data;

import android.content.Context;

/** Episodes watched to the end, by resume key. */
public class SeriesDatabase extends Database {
    public SeriesDatabase(Context context, int n) {
        super(context);
    }

    public void markWatched(String key) {
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO watched (resume_key) VALUES (?)", new Object[]{key});
    }
}
