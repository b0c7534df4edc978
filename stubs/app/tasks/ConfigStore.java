// Stand-in for the analytics (ad-measurement) SDK: the per-app config store: stored configs and loaded event-editing configs.
package app.tasks;

import java.util.HashMap;

public class ConfigStore {
    public final HashMap configsByApp = new HashMap();
    public final EesConfigCache eesConfigs = new EesConfigCache();
}
