// Stand-in for the ExoPlayer media engine (androidx.media3 supplier lambdas).
package player;

public class SupplierHolder {
    /** kind: 0 load control, 1 media source factory, 2 renderers factory, 20 extractors. */
    public SupplierHolder(Object value, int kind) {
    }
}
