// Stand-in for the RPC/transport library: an internal task type (only the type is used).
package rpcinternal;

public class CallTask {
}
