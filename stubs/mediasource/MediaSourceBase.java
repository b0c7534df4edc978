// Stand-in for the ExoPlayer media engine (androidx.media3 MediaSource): a source for one item, with its Uri and kind.
package mediasource;

import android.net.Uri;
import media.MediaEntry;

public abstract class MediaSourceBase {
    public final Uri uri;
    /** "dash", "hls" or "progressive". */
    public final String kind;

    protected MediaSourceBase(MediaEntry entry, String kind) {
        this.uri = entry.uri;
        this.kind = kind;
    }
}
