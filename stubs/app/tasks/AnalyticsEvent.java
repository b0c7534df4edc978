// Stand-in for the analytics (ad-measurement) SDK: a logged event.
package app.tasks;

public class AnalyticsEvent {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public AnalyticsEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params.values;
    }
}
