// Stand-in for the analytics (ad-measurement) SDK: the loaded event-editing configs by app id.
package app.tasks;

import java.util.HashMap;

public class EesConfigCache {
    public final HashMap<String, Object> configs = new HashMap<>();

    public Object getConfig(String appId) {
        return configs.get(appId);
    }
}
