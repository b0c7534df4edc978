// Stand-in for the RPC/transport library: its map helper.
package transport;

import java.util.HashMap;

public class MapBuilder {
    public static HashMap hashMapOf(String k1, String v1, String k2, String v2) {
        HashMap map = new HashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
