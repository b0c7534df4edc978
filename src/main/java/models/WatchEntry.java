/*
 * Pairs a resume key with its title as Database.getContinueWatchingList reads them. Both are
 * final, so an entry never changes after it is built.
 */
package models;

/** A stored resume position: key "<profile>-<stream id>", title the group it was saved under. */
public class WatchEntry {
    public final String key;
    public final String title;

    public WatchEntry(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
