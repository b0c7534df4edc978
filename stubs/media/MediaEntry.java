// Stand-in for the ExoPlayer media engine (androidx.media3 MediaItem): an item for one Uri.
package media;

import android.net.Uri;

public class MediaEntry {
    /** The item's local playback configuration. */
    public static class LocalConfig {
    }

    public final Uri uri;
    public final LocalConfig localConfig;

    public MediaEntry(Uri uri) {
        this.uri = uri;
        this.localConfig = new LocalConfig();
    }

    public static MediaEntry fromUri(Uri uri) {
        return new MediaEntry(uri);
    }
}
