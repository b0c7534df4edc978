// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultMediaSourceFactory): wraps the data source factory.
package mediasource;

import android.content.Context;
import source.StreamSourceFactory;

public class SourceFactory {
    /**
     * Keeps neither argument, unlike DefaultMediaSourceFactory, which builds sources from them.
     */
    public SourceFactory(Context context, StreamSourceFactory dataSourceFactory) {
    }
}
