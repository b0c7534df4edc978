// Stand-in for the analytics (ad-measurement) SDK: a request to the install referrer service.
package app.tasks;

public class ReferrerRequest {
    public final String packageName;
    public final ReferrerConnection connection;

    public ReferrerRequest(String packageName, ReferrerConnection connection) {
        this.packageName = packageName;
        this.connection = connection;
    }
}
