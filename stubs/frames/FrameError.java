// Stand-in for the RPC/transport library: frame error codes.
package frames;

public enum FrameError {
    INTERNAL_ERROR
}
