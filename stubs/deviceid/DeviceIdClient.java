// Stand-in for the advertising-id service (Play services AdvertisingIdClient).
package deviceid;

import android.content.Context;
import java.io.IOException;
import playservices.ServicesRepairableException;
import playservices.ServicesUnavailableException;

public class DeviceIdClient {
    /** The id the installed service hands out; null means no service is installed (a test may set it). */
    public static String serviceId;

    /**
     * No main-thread check here, unlike AdvertisingIdClient.getAdvertisingIdInfo, which throws
     * IllegalStateException on the main thread.
     */
    public static DeviceIdInfo getInfo(Context context)
            throws IOException, ServicesUnavailableException, ServicesRepairableException {
        String id = serviceId;
        if (id == null) {
            throw new ServicesUnavailableException("advertising-id service is not installed");
        }
        return new DeviceIdInfo(id);
    }
}
