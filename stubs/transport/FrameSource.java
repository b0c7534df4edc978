// Stand-in for the RPC/transport library: a source of frames.
package transport;

public class FrameSource {
}
