// Stand-in for the analytics (ad-measurement) SDK: converts events to and from the event editor's form.
package app.tasks;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b_2;

import java.util.HashMap;
import java.util.Map;

public class EventEditor {
    // deep: nested Bundles become maps too.
    public static HashMap toParamMap(Bundle bundle, boolean deep) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, deep && value instanceof Bundle ? toParamMap((Bundle) value, true) : value);
        }
        return map;
    }

    // The editor uses public names; an event it returns gets its internal name back.
    public static AnalyticsEvent toEvent(b_2 event) {
        String name = event.a;
        for (int i = 0; i < EventNames.TARGET_NAMES.length; i++) {
            if (EventNames.TARGET_NAMES[i].equals(name)) {
                name = EventNames.SOURCE_NAMES[i];
            }
        }
        return new AnalyticsEvent(name, new EventParams(toBundle(event.params)), "app", event.timestamp);
    }

    private static Bundle toBundle(Map<?, ?> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String key = (String) e.getKey();
            Object v = e.getValue();
            if (v instanceof Long || v instanceof Integer) {
                bundle.putLong(key, ((Number) v).longValue());
            } else if (v instanceof Double || v instanceof Float) {
                bundle.putDouble(key, ((Number) v).doubleValue());
            } else if (v instanceof Map) {
                bundle.putBundle(key, toBundle((Map<?, ?>) v));
            } else if (v instanceof Bundle) {
                bundle.putBundle(key, (Bundle) v);
            } else {
                bundle.putString(key, v == null ? null : String.valueOf(v));
            }
        }
        return bundle;
    }
}
