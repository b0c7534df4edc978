// Stand-in for the ExoPlayer media engine (androidx.media3 ProgressiveMediaSource): a plain file or stream source.
package mediasource;

import media.MediaEntry;
import player.SupplierHolder;
import policy.LoadErrorPolicy;
import source.StreamSourceFactory;

public class ProgressiveSource extends MediaSourceBase {
    public final SupplierHolder extractors;
    public final Object drmSessionManager;
    public final LoadErrorPolicy loadErrorPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public ProgressiveSource(MediaEntry entry, StreamSourceFactory dataSourceFactory, SupplierHolder extractors,
            Object drmSessionManager, LoadErrorPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes) {
        super(entry, "progressive", dataSourceFactory);
        this.extractors = extractors;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
