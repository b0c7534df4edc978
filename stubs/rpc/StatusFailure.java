// Stand-in for the RPC/transport library: a failure that carries a call status.
package rpc;

public class StatusFailure extends Exception {
    public CallStatus status;
}
