/*
 * Answers yes/no questions about categories by counting matching rows. Parental locks in
 * parental_flags are scoped to a profile, while favourites in fav_categories match by category
 * name and type only.
 */
package data;

import android.content.Context;

/** Category flags: n 1 parental locks (per profile), n 0 favourite categories (by name). */
public class ParentalFlags extends Database {

    public ParentalFlags(Context context, int n) {
        super(context);
    }

    /** "yes" when the category is locked for the profile, else "no". */
    public String getParentalFlag(String categoryId, String type, String profileId) {
        // Any count above zero means locked, so duplicate rows for one category still give "yes".
        // All three values must match exactly.
        return count("SELECT COUNT(*) FROM parental_flags WHERE category_id = ? AND type = ? AND profile_id = ?",
                categoryId, type, profileId) > 0 ? "yes" : "no";
    }

    /** "yes" when the category name is a favourite of that type, else "no". */
    public String getFlag(String categoryName, String type) {
        return count("SELECT COUNT(*) FROM fav_categories WHERE category_name = ? AND type = ?", categoryName, type) > 0 ? "yes" : "no";
    }
}
