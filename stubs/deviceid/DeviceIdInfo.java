// Stand-in for the advertising-id service's result (Play services AdvertisingIdClient.Info).
package deviceid;

public class DeviceIdInfo {
    /**
     * Only the id is kept; AdvertisingIdClient.Info also reports whether ad tracking is limited.
     */
    public final String id;

    public DeviceIdInfo(String id) {
        this.id = id;
    }
}
