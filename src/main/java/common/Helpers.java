/*
 * Offers logging, string and profile-lookup shortcuts. loadProfile reads a profile name from the
 * Aw settings store and asks the given ProfileDatabase for it, returning null when no stored
 * profile has that name.
 */
package common;

import android.util.Log;

import com.google.android.gms.internal.ads.Aw;

import data.ProfileDatabase;
import profile.Profile;

public final class Helpers {
    /** Logs label followed by value under tag. */
    public static void logPair(String label, String value, String tag) {
        Log.d(tag, label + value);
    }

    /**
     * Appends the int in decimal. For example, concat("id=", 5) gives "id=5".
     */
    public static String concat(String text, int value) {
        return text + value;
    }

    /** The profile named by the setting key (def when unset), null when there is none. */
    public static Profile loadProfile(String key, String def, ProfileDatabase db) {
        return db.getProfile(Aw.I().c(key, def));
    }
}
