/*
 * Reads guide entries from the epg table for one channel, either as a time-range string or as
 * EpgProgram objects. Both depend on the fixed-width UTC time text, so MIN, MAX and < order the
 * times correctly as strings.
 */
package epg;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import data.Database;
import model.EpgProgram;

/**
 * The programme guide per channel (table epg). Times are stored in UTC as "yyyyMMddHHmmss +0000",
 * so they compare as text.
 */
public class EpgDatabase extends Database {
    public EpgDatabase(Context context, int n) {
        super(context);
    }

    /** "<first start>,<last stop>" of the channel's programmes, "" when it has none. */
    public String getProgramRange(String channelId) {
        // An aggregate query always returns exactly one row. With no programmes, MIN and MAX are
        // NULL and concatenating NULL gives NULL, which becomes "" below. Programmes from A to B
        // give "A,B".
        ArrayList<HashMap<String, String>> rows = rows("SELECT MIN(start) || ',' || MAX(stop) AS range FROM epg WHERE channel_id = ?", channelId);
        String range = rows.get(0).get("range");
        return range == null ? "" : range;
    }

    /** The channel's programmes that overlap [from, to], by start time. */
    public ArrayList getPrograms(String from, String to, String channelId) {
        ArrayList<EpgProgram> list = new ArrayList<>();
        // stop > from and start < to keep every programme that overlaps the window even partly.
        // One ending exactly at from is excluded, while one that started before from and is still
        // running is included.
        for (HashMap<String, String> row : rows("SELECT * FROM epg WHERE channel_id = ? AND stop > ? AND start < ? ORDER BY start",
                channelId, from, to)) {
            EpgProgram program = new EpgProgram();
            program.start = row.get("start");
            program.end = row.get("stop");
            program.title = row.get("title");
            program.description = row.get("description");
            list.add(program);
        }
        return list;
    }
}
