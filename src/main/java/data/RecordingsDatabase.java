/*
 * Appends one row to recordings per call. The table has no key, so adding the same path twice
 * gives two rows.
 */
package data;

import android.content.Context;

/** The list of recordings made by the player. */
public class RecordingsDatabase extends Database {
    public RecordingsDatabase(Context context, int n) {
        super(context);
    }

    public void addRecording(String path, String name, String url, String status, String progress, String date) {
        getWritableDatabase().execSQL("INSERT INTO recordings (path, name, url, status, progress, date) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{path, name, url, status, progress, date});
    }
}
