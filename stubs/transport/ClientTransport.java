// Stand-in for the RPC/transport library: a client transport; keeps how it failed.
package transport;

import java.util.HashMap;
import java.util.Map;

public class ClientTransport {
    public static final Map STATUS_BY_CODE = new HashMap();
    public Exception failure;

    public void closeWithError(int streamId, frames.FrameError error, rpc.CallStatus status) {
    }

    public void onException(Exception e) {
        failure = e;
    }
}
