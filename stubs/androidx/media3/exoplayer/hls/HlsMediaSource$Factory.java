// Stand-in for the ExoPlayer media engine (androidx.media3 HlsMediaSource.Factory): builds an HLS source.
package androidx.media3.exoplayer.hls;

import hls.PlaylistParserFactory;
import media.MediaEntry;
import mediasource.MediaSourceBase;
import source.StreamSourceFactory;

public class HlsMediaSource$Factory {
    /** A flag the app sets to true before building. */
    public boolean i;
    public PlaylistParserFactory b;

    public HlsMediaSource$Factory(StreamSourceFactory dataSourceFactory) {
    }

    /**
     * Returns a tagged placeholder; media3's factory builds a real HlsMediaSource.
     */
    public MediaSourceBase b(MediaEntry entry) {
        return new MediaSourceBase(entry, "hls") {};
    }
}
