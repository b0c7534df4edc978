// Stand-in for the ExoPlayer media engine (androidx.media3 ExoPlayer): keeps the state the app sets and reads,
// moves the position with the clock while playing and reports state changes and errors to its listeners.
package player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import media.TrackParameters;
import mediasource.MediaSourceBase;

public class ExoPlayerInstance {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final CopyOnWriteArraySet<PlayerEvents> listeners = new CopyOnWriteArraySet<>();
    public MediaSourceBase mediaSource;
    public boolean playWhenReady;
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = 1;
    public int repeatMode;
    public float volume = 1.0f;
    public boolean subtitlesEnabled;
    /** Length of the stream in ms; TIME_UNSET until known (a test may set it). */
    public long duration = TIME_UNSET;
    public boolean released;

    private long position;
    private long since;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    public void verifyThread() {
        // Compares with the main looper, where ExoPlayer compares with the application looper it
        // was built for.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setTrackParameters(TrackParameters parameters) {
    }

    public void applyAudioAttributes() {
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setMediaSource(MediaSourceBase source) {
        anchor();
        mediaSource = source;
        position = 0;
        reschedule();
    }

    /** Opens the media source: buffering, then ready; an error when its Uri cannot be opened. */
    public void prepare() {
        if (released || mediaSource == null) {
            return;
        }
        anchor();
        Uri uri = mediaSource.uri;
        if (!canOpen(uri)) {
            // Set without an onPlaybackStateChanged event, where ExoPlayer reports the move to
            // idle along with the error.
            playbackState = 1;
            IOException error = new IOException("Cannot open " + uri);
            handler.post(() -> {
                for (PlayerEvents l : listeners) {
                    l.onPlayerError(error);
                }
            });
            return;
        }
        setState(2);
        handler.post(() -> {
            anchor();
            setState(3);
            reschedule();
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        anchor();
        // No listener event here, unlike ExoPlayer, which reports onPlayWhenReadyChanged and
        // onIsPlayingChanged.
        this.playWhenReady = playWhenReady;
        reschedule();
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void refreshState() {
        anchor();
        reschedule();
    }

    /** command is the seek command (5: within the current item); positionMs is kept within 0 and a known duration. */
    public void seekTo(int command, long positionMs) {
        anchor();
        position = Math.max(0, duration != TIME_UNSET ? Math.min(positionMs, duration) : positionMs);
        // Goes straight to ready; ExoPlayer passes through buffering (2) after a seek.
        if (playbackState == 4 && (duration == TIME_UNSET || position < duration)) {
            setState(3);
        }
        reschedule();
    }

    public long getCurrentPosition() {
        long p = position;
        if (advancing()) {
            p += SystemClock.elapsedRealtime() - since;
        }
        return duration != TIME_UNSET && p > duration ? duration : p;
    }

    public long getDuration() {
        return duration;
    }

    /** Stops playback; no more events are sent. */
    public void release() {
        anchor();
        released = true;
        playWhenReady = false;
        playbackState = 1;
        handler.removeCallbacksAndMessages(null);
    }

    private boolean advancing() {
        return !released && playWhenReady && playbackState == 3;
    }

    private void anchor() {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        playbackState = state;
        handler.post(() -> {
            for (PlayerEvents l : listeners) {
                l.onPlaybackStateChanged(state);
            }
        });
    }

    private void reschedule() {
        handler.removeCallbacks(tick);
        if (advancing()) {
            long left = duration == TIME_UNSET ? 1000 : Math.max(0, Math.min(1000, duration - getCurrentPosition()));
            handler.postDelayed(tick, left);
        }
    }

    /** At a known duration the player ends, or starts over when a repeat mode is set. */
    private void tick() {
        if (advancing() && duration != TIME_UNSET && getCurrentPosition() >= duration) {
            anchor();
            if (repeatMode != 0) {
                position = 0;
            } else {
                setState(4);
            }
        }
        reschedule();
    }

    public static boolean canOpen(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase()) {
            case "http": case "https": case "rtsp": case "rtmp": case "udp": case "content":
                return true;
            case "file":
                return uri.getPath() != null && new File(uri.getPath()).exists();
            default:
                return false;
        }
    }
}
