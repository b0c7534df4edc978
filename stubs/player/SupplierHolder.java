// Stand-in for the ExoPlayer media engine (androidx.media3 supplier lambdas): hands back the object it holds.
package player;

public class SupplierHolder {
    public final Object value;
    /** 0 load control, 1 media source factory, 2 renderers factory, 20 extractors. */
    public final int kind;

    public SupplierHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public Object get() {
        return value;
    }
}
