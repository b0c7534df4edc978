// Stand-in for the RPC/transport library: a buffered stream over a frame source.
package buffers;

public class BufferStream {
    public final transport.FrameSource source;

    public BufferStream(transport.FrameSource source) {
        this.source = source;
    }
}
