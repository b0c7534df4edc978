// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultLoadControl): checks the order of the buffer sizes.
package player;

import alloc.BufferAllocator;

public class BufferLoadControl {
    /**
     * Stores and checks nothing; media3's DefaultLoadControl rejects out-of-order buffer sizes in
     * its constructor.
     */
    public BufferLoadControl(BufferAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds) {
    }

    /** Throws IllegalArgumentException when value is below other. */
    public static void checkAtLeast(int value, int other, String name, String otherName) {
        if (value < other) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
