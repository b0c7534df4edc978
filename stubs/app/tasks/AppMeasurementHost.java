// Stand-in for the analytics (ad-measurement) SDK: the SDK's component host; creates and holds its components.
package app.tasks;

public class AppMeasurementHost {
    public final ConsentStore consentStore = new ConsentStore();
    public final EventLogger logger = new EventLogger();
    public final AppIdStore appIdStore = new AppIdStore();
    public final ResponseSender responseSender = new ResponseSender();
    public final MeasurementConfig config = new MeasurementConfig();
    public final timing.WallClock clock = new timing.WallClock();
    public final MeasurementScheduler scheduler = new MeasurementScheduler();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkStarted(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not started");
        }
    }
}
