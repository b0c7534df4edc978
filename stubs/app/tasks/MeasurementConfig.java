// Stand-in for the analytics (ad-measurement) SDK: the measurement config; a flag is enabled when it evaluates to true.
package app.tasks;

public class MeasurementConfig {
    public boolean isEnabled(String appId, FeatureFlag flag) {
        return Boolean.TRUE.equals(flag.evaluate(null));
    }
}
