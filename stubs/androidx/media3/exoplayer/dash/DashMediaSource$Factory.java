// Stand-in for the ExoPlayer media engine (androidx.media3 DashMediaSource.Factory): builds a DASH source.
package androidx.media3.exoplayer.dash;

import media.MediaEntry;
import mediasource.MediaSourceBase;
import source.StreamSourceFactory;

public class DashMediaSource$Factory {
    public DashMediaSource$Factory(StreamSourceFactory dataSourceFactory) {
    }

    /**
     * Returns a tagged placeholder; media3's factory builds a DashMediaSource here.
     */
    public MediaSourceBase b(MediaEntry entry) {
        return new MediaSourceBase(entry, "dash") {};
    }
}
