// Stand-in for the analytics (ad-measurement) SDK: the backoff of an upload destination: the retry delay doubles
// with each failure, from 30 seconds (up to 2^16 times that), on the controller's clock.
package app.tasks;

public class BackoffState {
    private final MeasurementController controller;
    public int failures = 1;
    public long nextRetryTime;

    public BackoffState(MeasurementController controller) {
        this.controller = controller;
        this.nextRetryTime = computeNextRetry();
    }

    public long computeNextRetry() {
        long now = ((timing.WallClock) controller.getClock()).currentTimeMillis();
        return now + (30000L << Math.min(failures - 1, 16));
    }
}
