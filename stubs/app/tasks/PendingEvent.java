// Stand-in for the analytics (ad-measurement) SDK: an event waiting for its pending value.
package app.tasks;

public class PendingEvent {
    public final PendingValue pendingValue;

    public PendingEvent(PendingValue pendingValue) {
        this.pendingValue = pendingValue;
    }
}
