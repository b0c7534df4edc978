// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultDataSource.Factory over HTTP): keeps the user agent.
package source;

import android.content.Context;

public class StreamSourceFactory {
    public final String userAgent;

    /**
     * Only stores the user agent and has no method that creates a data source, unlike the media3
     * factory.
     */
    public StreamSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }
}
