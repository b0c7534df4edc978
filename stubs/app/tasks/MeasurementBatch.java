// Stand-in for the analytics (ad-measurement) SDK: a queued batch; its destination is the upload URI.
package app.tasks;

public class MeasurementBatch {
    public final String destination;

    public MeasurementBatch(String destination) {
        this.destination = destination;
    }
}
