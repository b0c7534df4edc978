/*
 * Builds the data source and media source factories for the player, reusing the previous data
 * source factory while the user agent stays the same.
 */
package factory;

import android.content.Context;
import android.text.TextUtils;
import mediasource.SourceFactory;
import source.StreamSourceFactory;

public class PlayerFactories {

    /**
     * The data source factory for userAgent. The previous factory is kept when it was built for the
     * same user agent.
     */
    public static StreamSourceFactory buildDataSourceFactory(Context context, StreamSourceFactory previous, String userAgent) {
        // TextUtils.equals treats two nulls as equal, so a null user agent also reuses a factory
        // that was built with null.
        if (previous != null && TextUtils.equals(previous.userAgent, userAgent)) {
            return previous;
        }
        // The application context keeps the factory from holding a reference to the calling
        // activity.
        return new StreamSourceFactory(context.getApplicationContext(), userAgent);
    }

    /**
     * The media source factory over the data source factory for userAgent.
     */
    public static SourceFactory buildMediaSourceFactory(Context context, StreamSourceFactory previous, String userAgent) {
        // A new SourceFactory is built on every call, even when the data source factory underneath
        // is reused.
        return new SourceFactory(context, buildDataSourceFactory(context, previous, userAgent));
    }
}
