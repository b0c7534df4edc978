// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultAllocator): the buffer allocator.
package alloc;

public class BufferAllocator {
}
