// Stand-in for the analytics (ad-measurement) SDK: the SDK's feature flags.
package app.tasks;

public class FeatureFlags {
    public static final FeatureFlag UPLOAD_QUEUE_FLAG = new FeatureFlag(true);
    public static final FeatureFlag EES_FLAG = new FeatureFlag(false);
}
