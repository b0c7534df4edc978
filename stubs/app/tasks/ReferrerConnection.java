// Stand-in for the analytics (ad-measurement) SDK: the connection to the install referrer service.
package app.tasks;

public class ReferrerConnection {
    public final AppMeasurementHost host;

    public ReferrerConnection(AppMeasurementHost host) {
        this.host = host;
    }
}
