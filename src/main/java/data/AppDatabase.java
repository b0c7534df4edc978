/*
 * Adds resume-position and EPG-id helpers on top of Database. Resume rows are keyed by resume_key
 * alone, which the table shares across profiles. The EPG lookup is limited to the active profile.
 */
package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/** The player's view of the database: resume positions and the EPG id of a stream. */
public class AppDatabase extends Database {
    public AppDatabase(Context context) {
        super(context);
    }

    /** Stores position (ms) under key, replacing any earlier one; group becomes the entry's title. */
    public void saveResumePosition(String group, String key, String position) {
        // The primary key on resume_key makes INSERT OR REPLACE overwrite: saving 5000 and then
        // 9000 under one key leaves only 9000. The replaced row gets a new rowid, which moves it
        // to the front of the continue-watching list.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO resume (resume_key, title, position) VALUES (?, ?, ?)",
                new Object[]{key, group, position});
    }

    public void deleteResumePosition(String key) {
        getWritableDatabase().execSQL("DELETE FROM resume WHERE resume_key = ?", new Object[]{key});
    }

    /** The stored position in ms, 0 when none. */
    public int getResumePosition(String key) {
        ArrayList<HashMap<String, String>> rows = rows("SELECT position FROM resume WHERE resume_key = ?", key);
        // position is stored as text, so a value that is not numeric or is outside int range
        // throws NumberFormatException.
        return rows.isEmpty() ? 0 : Integer.parseInt(rows.get(0).get("position"));
    }

    /** The epg_channel_id of the current profile's stream, "" when unknown. */
    public String getEpgChannelId(String streamId) {
        ArrayList<HashMap<String, String>> rows = rows("SELECT epg_channel_id FROM live_streams WHERE profile_id = ? AND stream_id = ?",
                profileId(), streamId);
        // The id is null both when no row matches and when the column is NULL; in either case the
        // caller gets "".
        String id = rows.isEmpty() ? null : rows.get(0).get("epg_channel_id");
        return id == null ? "" : id;
    }
}
