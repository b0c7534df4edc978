/*
 * Looks up a stored server profile by name and copies its connection fields, as stored, into a new
 * Profile.
 */
package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import profile.Profile;

/** The stored server profiles; server, username and password are kept encoded. */
public class ProfileDatabase extends Database {
    public ProfileDatabase(Context context, int n) {
        super(context);
    }

    /** The profile with that name, null when none. */
    public Profile getProfile(String name) {
        // Names are not unique in the table, so when several rows share a name the first one
        // returned wins. The id and name columns are not copied.
        ArrayList<HashMap<String, String>> rows = rows("SELECT * FROM profiles WHERE name = ?", name);
        if (rows.isEmpty()) {
            return null;
        }
        Profile profile = new Profile();
        profile.serverUrl = rows.get(0).get("server");
        profile.username = rows.get(0).get("username");
        profile.password = rows.get(0).get("password");
        return profile;
    }
}
