// Stand-in for the analytics (ad-measurement) SDK: the app a measurement call is about.
package app.tasks;

public class AppInfo {
    public final String appId;
    public final String appInstanceName;

    public AppInfo(String appId, String appInstanceName) {
        this.appId = appId;
        this.appInstanceName = appInstanceName;
    }
}
