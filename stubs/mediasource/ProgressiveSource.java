// Stand-in for the ExoPlayer media engine (androidx.media3 ProgressiveMediaSource): a plain file or stream source.
package mediasource;

import media.MediaEntry;
import player.SupplierHolder;
import policy.LoadErrorPolicy;
import source.StreamSourceFactory;

public class ProgressiveSource extends MediaSourceBase {
    public ProgressiveSource(MediaEntry entry, StreamSourceFactory dataSourceFactory, SupplierHolder extractors,
            Object drmSessionManager, LoadErrorPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes) {
        // Ignores every argument but entry; media3's ProgressiveMediaSource loads through the data
        // source factory and extractors.
        super(entry, "progressive");
    }
}
