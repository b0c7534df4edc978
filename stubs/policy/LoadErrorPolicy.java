// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultLoadErrorHandlingPolicy): keeps its two settings.
package policy;

public class LoadErrorPolicy {
    public final int a;
    public final int b;

    public LoadErrorPolicy(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
