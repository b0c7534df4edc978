// Stand-in for the analytics (ad-measurement) SDK: a parameter bundle waiting for its value, queued by key.
package app.tasks;

public class PendingBundle {
    public final String key;
    private final PendingValue value;

    public PendingBundle(String key, PendingValue value) {
        this.key = key;
        this.value = value;
    }

    public Object resolve() {
        return value.resolve();
    }
}
