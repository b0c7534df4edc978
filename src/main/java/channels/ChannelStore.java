/*
 * Reads the active profile's live channels and categories from the local database. Each call opens
 * its own Database and closes it in finally, so the handle is released even when the query throws.
 * The profile id comes from the Aw settings store under ORT_PROFILE_ID and is "" when unset, so
 * rows of other profiles never appear.
 */
package channels;

import android.content.Context;

import com.google.android.gms.internal.ads.Aw;

import java.util.ArrayList;

import data.Database;

/** Live categories and channels of the current profile (ORT_PROFILE_ID) as rows of HashMaps. */
public final class ChannelStore {

    /**
     * The channels of the category named categoryName (search and text are not used). order
     * "default" keeps the provider's numbering, any other order sorts by name.
     */
    public static ArrayList getChannels(Context context, boolean search, String text, String order, String categoryName) {
        String profileId = Aw.I().c("ORT_PROFILE_ID", "");
        // order must not be null, and only the exact string "default" selects numeric order. CAST
        // makes "10" follow "9" rather than "1", as plain text sorting would do.
        String sort = order.equals("default") ? " ORDER BY CAST(s.num AS INTEGER)" : " ORDER BY s.name";
        Database db = new Database(context);
        try {
            // The join matches both category_id and profile_id, so a category of another profile
            // that has the same id cannot pull in channels.
            return db.rows("SELECT s.* FROM live_streams s JOIN live_categories c ON c.category_id = s.category_id"
                    + " AND c.profile_id = s.profile_id WHERE s.profile_id = ? AND c.category_name = ?" + sort, profileId, categoryName);
        } finally {
            db.close();
        }
    }

    /** The live categories (category_id, category_name, parent_id) in stored order. */
    public static ArrayList getCategories(Context context) {
        Database db = new Database(context);
        try {
            return db.rows("SELECT category_id, category_name, parent_id FROM live_categories WHERE profile_id = ? ORDER BY rowid",
                    Aw.I().c("ORT_PROFILE_ID", ""));
        } finally {
            db.close();
        }
    }
}
