// Stand-in for the ExoPlayer media engine (androidx.media3 MediaSource): a source for one item, with its Uri and kind.
package mediasource;

import android.net.Uri;
import media.MediaEntry;
import source.StreamSourceFactory;

public abstract class MediaSourceBase {
    public final MediaEntry entry;
    public final Uri uri;
    /** "dash", "hls" or "progressive". */
    public final String kind;
    public final StreamSourceFactory dataSourceFactory;

    protected MediaSourceBase(MediaEntry entry, String kind, StreamSourceFactory dataSourceFactory) {
        this.entry = entry;
        this.uri = entry.uri;
        this.kind = kind;
        this.dataSourceFactory = dataSourceFactory;
    }
}
