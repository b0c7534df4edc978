// Stand-in for the RPC/transport library: its buffer helpers.
package buffers;

public class Buffers {
    public static BufferStream wrap(transport.FrameSource source) {
        return new BufferStream();
    }
}
