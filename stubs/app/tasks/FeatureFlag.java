// Stand-in for the analytics (ad-measurement) SDK: a feature flag; a non-null argument overrides its value.
package app.tasks;

public class FeatureFlag {
    public Object value;

    public FeatureFlag(Object value) {
        this.value = value;
    }

    public Object evaluate(Object override) {
        return override != null ? override : value;
    }
}
