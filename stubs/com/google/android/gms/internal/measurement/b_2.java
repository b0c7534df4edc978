// Stand-in for the analytics (ad-measurement) SDK: an event in the event editor's form.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public class b_2 {
    public final String a;
    public final long timestamp;
    public final HashMap params;

    public b_2(String name, long timestamp, HashMap params) {
        this.a = name;
        this.timestamp = timestamp;
        this.params = params;
    }
}
