// Stand-in for the analytics (ad-measurement) SDK: the consent settings; every type is granted until removed.
package app.tasks;

import java.util.EnumSet;

public class ConsentSettings {
    public final EnumSet<ConsentType> granted = EnumSet.allOf(ConsentType.class);

    public boolean isGranted(ConsentType type) {
        return granted.contains(type);
    }
}
