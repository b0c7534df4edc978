// Stand-in for the analytics (ad-measurement) SDK: the event editor of one app. The stand-in's edit: a rename map
// and, per event name, the names of events to create after it. b() leaves its result in c:
// I = event after editing, K = original, J = created events. Names are the editor's (public) names.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.XC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class E_2 {
    public final XC c = new XC();
    public final HashMap<String, String> renames = new HashMap<>();
    public final HashMap<String, List<String>> createdEvents = new HashMap<>();

    // Returns false when the config holds no edit for the event.
    public boolean b(b_2 event) throws O_2 {
        String newName = renames.get(event.a);
        List<String> created = createdEvents.get(event.a);
        if (newName == null && created == null) {
            return false;
        }
        ArrayList<b_2> createdList = new ArrayList<>();
        if (created != null) {
            for (String name : created) {
                createdList.add(new b_2(name, event.timestamp, new HashMap(event.params)));
            }
        }
        c.K = event;
        c.I = newName == null ? event : new b_2(newName, event.timestamp, event.params);
        c.J = createdList;
        return true;
    }
}
