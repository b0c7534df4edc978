// Stand-in for the RPC/transport library: a client transport; keeps how it failed.
package transport;

public class ClientTransport {
    public Exception failure;

    public void closeWithError(int streamId, frames.FrameError error, rpc.CallStatus status) {
    }

    public void onException(Exception e) {
        failure = e;
    }
}
