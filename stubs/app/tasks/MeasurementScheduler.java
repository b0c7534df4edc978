// Stand-in for the analytics (ad-measurement) SDK: the SDK's worker scheduler; its thread is the one that created it.
package app.tasks;

public class MeasurementScheduler {
    private final Thread thread = Thread.currentThread();

    public void checkOnSchedulerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
