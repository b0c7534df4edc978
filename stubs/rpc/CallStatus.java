// Stand-in for the RPC/transport library: the status a call ends with.
package rpc;

public class CallStatus {
}
