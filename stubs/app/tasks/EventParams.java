// Stand-in for the analytics (ad-measurement) SDK: the parameters of an event.
package app.tasks;

import android.os.Bundle;

public class EventParams {
    public final Bundle values;

    public EventParams(Bundle values) {
        this.values = values;
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }
}
