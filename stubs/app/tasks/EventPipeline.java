// Stand-in for the analytics (ad-measurement) SDK: the event pipeline; keeps the events it forwards in order.
package app.tasks;

import java.util.ArrayList;

public class EventPipeline {
    public final MeasurementController controller;
    public final ArrayList<AnalyticsEvent> forwarded = new ArrayList<>();

    public EventPipeline(MeasurementController controller) {
        this.controller = controller;
    }

    public void forwardEvent(AnalyticsEvent event, AppInfo appInfo) {
        forwarded.add(event);
    }
}
