/*
 * Queries the active profile's series table for the series screens, opening a fresh Database per
 * call and closing it in finally. Both methods return rows as column-keyed HashMaps and read the
 * profile id from ORT_PROFILE_ID in Aw.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.android.gms.internal.ads.Aw;

import java.util.ArrayList;

import data.Database;

/** Series rows of the current profile (ORT_PROFILE_ID) from the local database, as HashMaps. */
public final class p2_2 {

    /**
     * Series whose name contains search ("all" matches every one), the latest modified first (order
     * is "NEW"). allCategories ignores categoryId; otherwise categoryId is "99999", the favourite
     * series. page is not used by the query.
     */
    public static ArrayList d(Context context, boolean allCategories, String search, String order, String categoryId, String page) {
        String profileId = Aw.I().c("ORT_PROFILE_ID", "");
        // The search term is bound twice. The first binding compares it with 'all' to turn the
        // name filter off; the second wraps it in % for LIKE. Because SQLite's LIKE ignores ASCII
        // case, "new" also matches "Brand New Show".
        String where = " WHERE profile_id = ? AND (? = 'all' OR name LIKE ?)";
        // The favourites filter adds a fourth placeholder, which is why the two calls below pass
        // different argument counts. Bound values must follow the order of the ? marks.
        if (!allCategories) {
            where += " AND series_id IN (SELECT series_id FROM fav_series WHERE profile_id = ?)";
        }
        // last_modified is stored as text, so CAST makes the descending order numeric. For
        // example, 1700000000 comes before 999, whereas a text sort would put "999" first.
        String sql = "SELECT * FROM series" + where + " ORDER BY CAST(last_modified AS INTEGER) DESC";
        Database db = new Database(context);
        try {
            if (allCategories) {
                return db.rows(sql, profileId, search, "%" + search + "%");
            }
            return db.rows(sql, profileId, search, "%" + search + "%", profileId);
        } finally {
            db.close();
        }
    }

    /** The series with that series_id (the title of a continue-watching entry without its profile). */
    public static ArrayList c(Context context, String seriesId) {
        Database db = new Database(context);
        try {
            return db.rows("SELECT * FROM series WHERE profile_id = ? AND series_id = ?", Aw.I().c("ORT_PROFILE_ID", ""), seriesId);
        } finally {
            db.close();
        }
    }
}
