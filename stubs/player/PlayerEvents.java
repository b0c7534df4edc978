// Stand-in for the ExoPlayer media engine (androidx.media3 Player.Listener): the events the app listens to.
package player;

public interface PlayerEvents {
    /** state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    default void onPlaybackStateChanged(int state) {}

    /**
     * Player.Listener passes a PlaybackException here.
     */
    default void onPlayerError(Exception error) {}
}
