// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultLoadErrorHandlingPolicy): its two settings are not kept.
package policy;

public class LoadErrorPolicy {
    public LoadErrorPolicy(int a, int b) {
    }
}
