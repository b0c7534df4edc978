/*
 * Owns the SQLite schema and the generic query helpers that every table class builds on. The
 * helper opens at version 1, so onCreate runs the whole SCHEMA once, when the file is first
 * created. rows turns any query into a list of column-keyed string maps, and count reads the first
 * column of the first row. The typed getters copy those maps into model objects. Profile-scoped
 * queries take the id either from ORT_PROFILE_ID through profileId() or as a parameter.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.internal.ads.Aw;

import java.util.ArrayList;
import java.util.HashMap;

import models.CategoryItem;
import models.LiveItem;
import models.SeriesItem;
import models.WatchEntry;

/**
 * The app's local database "lnmott.db". Every helper (AppDatabase, ProfileDatabase, ParentalFlags,
 * SeriesDatabase, RecordingsDatabase, epg.EpgDatabase) builds on this one and shares its tables.
 * Rows of live and series data belong to a profile (profile_id, the ORT_PROFILE_ID setting).
 */
public class Database extends SQLiteOpenHelper {
    /**
     * Only resume and watched have primary keys, so inserts into the other tables can add
     * duplicate rows. Every column is TEXT, so numbers such as num or last_modified must be CAST
     * to sort numerically. "cast" is quoted because it is an SQL keyword.
     */
    static final String[] SCHEMA = {
        "CREATE TABLE profiles (id TEXT, name TEXT, server TEXT, username TEXT, password TEXT)",
        "CREATE TABLE live_categories (profile_id TEXT, category_id TEXT, category_name TEXT, parent_id TEXT)",
        "CREATE TABLE live_streams (profile_id TEXT, num TEXT, name TEXT, stream_type TEXT, stream_id TEXT, stream_icon TEXT,"
                + " epg_channel_id TEXT, rating TEXT, rating_5based TEXT, added TEXT, category_id TEXT,"
                + " container_extension TEXT, custom_sid TEXT, direct_source TEXT)",
        "CREATE TABLE series_categories (profile_id TEXT, category_id TEXT, category_name TEXT, parent_id TEXT)",
        "CREATE TABLE series (profile_id TEXT, num TEXT, name TEXT, series_id TEXT, cover TEXT, plot TEXT, \"cast\" TEXT,"
                + " director TEXT, genre TEXT, releaseDate TEXT, last_modified TEXT, rating TEXT, rating_5based TEXT,"
                + " backdrop_path TEXT, youtube_trailer TEXT, episode_run_time TEXT, category_id TEXT)",
        "CREATE TABLE fav_series (profile_id TEXT, series_id TEXT)",
        "CREATE TABLE fav_categories (category_name TEXT, type TEXT)",
        "CREATE TABLE parental_flags (profile_id TEXT, category_id TEXT, type TEXT)",
        "CREATE TABLE resume (resume_key TEXT PRIMARY KEY, title TEXT, position TEXT)",
        "CREATE TABLE watched (resume_key TEXT PRIMARY KEY)",
        "CREATE TABLE recordings (path TEXT, name TEXT, url TEXT, status TEXT, progress TEXT, date TEXT)",
        "CREATE TABLE epg (channel_id TEXT, start TEXT, stop TEXT, title TEXT, description TEXT)"
    };

    public Database(Context context) {
        // Every subclass passes through this constructor, so all of them open the same file, with
        // no cursor factory and fixed version 1.
        super(context, "lnmott.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements run in array order inside the transaction that SQLiteOpenHelper opens for
        // onCreate, so one failing statement rolls back the whole schema.
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The rows of a query as HashMaps keyed by column name. */
    public ArrayList<HashMap<String, String>> rows(String sql, String... args) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // Arguments bind to the ? marks in order. getWritableDatabase is used even for reads, and
        // on first use it creates the file and runs onCreate.
        Cursor cursor = getWritableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column is read with getString, so SQL NULL becomes a null map value
                    // and numbers come back as text. When two result columns share a name, the
                    // later one overwrites the earlier in the map.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return list;
    }

    /** Number of rows of a COUNT query. */
    int count(String sql, String... args) {
        // Uses the same writable handle and argument binding as rows, but reads only one value.
        Cursor cursor = getWritableDatabase().rawQuery(sql, args);
        try {
            // An empty result gives 0. A COUNT(*) query always returns one row, so for such
            // queries this reads the count itself.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    static String profileId() {
        // An unset profile yields "", which matches only rows stored with an empty profile_id.
        return Aw.I().c("ORT_PROFILE_ID", "");
    }

    /** The profile's series, ordered by num (order is "ASC"). */
    public ArrayList getSeriesCategories(String order, String profileId) {
        // Each row becomes one SeriesItem. Columns are copied by name, so a column missing from
        // the table would leave its field null rather than throw.
        ArrayList<SeriesItem> list = new ArrayList<>();
        // CAST(num AS INTEGER) puts "2" before "10". A num that is not numeric casts to 0 and
        // sorts first.
        for (HashMap<String, String> row : rows("SELECT * FROM series WHERE profile_id = ? ORDER BY CAST(num AS INTEGER)", profileId)) {
            SeriesItem item = new SeriesItem();
            item.num = row.get("num");
            item.name = row.get("name");
            item.seriesId = row.get("series_id");
            item.cover = row.get("cover");
            item.plot = row.get("plot");
            // The column is read back under its plain name; the quotes in SCHEMA only escape the
            // keyword inside CREATE TABLE.
            item.cast = row.get("cast");
            item.director = row.get("director");
            item.genre = row.get("genre");
            item.releaseDate = row.get("releaseDate");
            item.lastModified = row.get("last_modified");
            item.rating = row.get("rating");
            item.rating5based = row.get("rating_5based");
            item.backdropPath = row.get("backdrop_path");
            item.youtubeTrailer = row.get("youtube_trailer");
            item.episodeRunTime = row.get("episode_run_time");
            item.categoryId = row.get("category_id");
            list.add(item);
        }
        return list;
    }

    /** The current profile's series categories, in stored order. */
    public ArrayList getSeriesList() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        // Rows come from series_categories. Insertion order means a category that is deleted and
        // inserted again moves to the end.
        for (HashMap<String, String> row : rows("SELECT * FROM series_categories WHERE profile_id = ? ORDER BY rowid", profileId())) {
            CategoryItem item = new CategoryItem();
            item.categoryId = row.get("category_id");
            item.categoryName = row.get("category_name");
            item.parentId = row.get("parent_id");
            list.add(item);
        }
        return list;
    }

    /** Number of the current profile's series in the category; type is "SERIES". */
    public int countSeries(String type, String categoryId) {
        // Matches category_id exactly within the active profile, so a category with no stored
        // series gives 0.
        return count("SELECT COUNT(*) FROM series WHERE profile_id = ? AND category_id = ?", profileId(), categoryId);
    }

    /** Every stored resume position, the latest saved first. */
    public ArrayList getContinueWatchingList() {
        ArrayList<WatchEntry> list = new ArrayList<>();
        // Reads resume rows of every profile, because that table has no profile column. rowid DESC
        // puts the entry most recently inserted or replaced first.
        for (HashMap<String, String> row : rows("SELECT resume_key, title FROM resume ORDER BY rowid DESC")) {
            list.add(new WatchEntry(row.get("resume_key"), row.get("title")));
        }
        return list;
    }

    /** The profile's live channels, ordered by num (order is "ASC"). */
    public ArrayList getLiveList(String order, String profileId) {
        ArrayList<LiveItem> list = new ArrayList<>();
        // Uses the same numeric num ordering as the series list. LiveItem has no field for
        // epg_channel_id, so that column is not copied.
        for (HashMap<String, String> row : rows("SELECT * FROM live_streams WHERE profile_id = ? ORDER BY CAST(num AS INTEGER)", profileId)) {
            LiveItem item = new LiveItem();
            item.num = row.get("num");
            item.name = row.get("name");
            item.streamType = row.get("stream_type");
            item.streamId = row.get("stream_id");
            item.streamIcon = row.get("stream_icon");
            item.rating = row.get("rating");
            item.rating5based = row.get("rating_5based");
            item.added = row.get("added");
            item.categoryId = row.get("category_id");
            item.containerExtension = row.get("container_extension");
            item.customSid = row.get("custom_sid");
            item.directSource = row.get("direct_source");
            list.add(item);
        }
        return list;
    }
}
