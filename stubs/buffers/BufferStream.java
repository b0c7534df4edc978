// Stand-in for the RPC/transport library: a buffered stream over a frame source.
package buffers;

public class BufferStream {
}
