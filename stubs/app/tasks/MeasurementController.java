// Stand-in for the analytics (ad-measurement) SDK: the measurement controller; holds the upload queue, backoff states and
// configs, and keeps the events and bundles it sends, queues and stores.
package app.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class MeasurementController {
    public final AppMeasurementHost host;
    public final UploadQueueStore uploadQueue;
    public final HashMap backoffStates = new HashMap();
    public final ConfigStore configStore = new ConfigStore();
    public final EventEditor eventEditor = new EventEditor();
    public final ArrayList<Object> sent = new ArrayList<>();
    public final ArrayList<Object> queued = new ArrayList<>();
    public final HashMap<String, ArrayList<AnalyticsEvent>> stored = new HashMap<>();
    private final Thread workerThread = Thread.currentThread();

    public MeasurementController(Context context, AppMeasurementHost host) {
        this.host = host;
        this.uploadQueue = new UploadQueueStore(context, host);
    }

    public void checkThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void sendBundle(PendingBundle bundle, AppInfo appInfo) {
        sent.add(bundle);
    }

    public void queueBundle(String key, AppInfo appInfo) {
        queued.add(key);
    }

    public void queueEvent(PendingEvent event, AppInfo appInfo) {
        queued.add(event);
    }

    public void sendEvent(PendingEvent event, AppInfo appInfo) {
        sent.add(event);
    }

    public void persistEvent(AnalyticsEvent event, String appId) {
        stored.computeIfAbsent(appId, k -> new ArrayList<>()).add(event);
    }

    public MeasurementConfig getConfig() {
        return host.config;
    }

    public static void requireNonNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public EventLogger getLogger() {
        return host.logger;
    }

    public void clearBackoff(String appId) {
    }

    public Object getClock() {
        return host.clock;
    }
}
