// Stand-in for the VLC engine (org.videolan.libvlc.MediaPlayer): keeps the state the app sets and reads,
// moves the time with the clock while playing and sends events to its listener on the main looper.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import org.videolan.libvlc.interfaces.IVLCVout;

public class MediaPlayer {
    public interface EventListener {
        void onEvent(MediaPlayer.Event event);
    }

    public static class Event {
        public static final int Playing = 0x104, EndReached = 0x109, EncounteredError = 0x10a;
        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    /** The video output: the window size. */
    public static class Vout implements IVLCVout {
        public int width, height;

        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * setVideoView and attachViews do nothing here, so no frames are drawn, unlike libVLC,
         * which renders into the attached view.
         */
        public void setVideoView(SurfaceView view) {
        }

        public void attachViews() {
        }
    }

    public final Vout vout = new Vout();
    public Media media;
    public EventListener eventListener;
    public boolean playing;
    public boolean released;
    /** Length in ms; -1 until known (a test may set it). */
    public long length = -1;
    public int volume = 100;
    public String aspectRatio;
    /** Subtitle track id: the first track (0) until set; -1 is off. */
    public int spuTrack;

    private long time;
    private long since;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    public MediaPlayer(LibVLC libVlc) {
    }

    public void setAudioDigitalOutputEnabled(boolean enabled) {
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * The scale is ignored, as is the digital-output flag above, where libVLC applies both to its
     * video and audio output.
     */
    public void setScale(float scale) {
    }

    public void setMedia(Media media) {
        anchor();
        this.media = media;
        time = 0;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /** Starts (from the start again after the end); an error event when the media's Uri cannot be opened. */
    public void play() {
        if (released || media == null || playing) {
            return;
        }
        // The same rule as the ExoPlayer stand-in: streaming schemes, content, or a file that exists.
        if (!player.ExoPlayerInstance.canOpen(media.uri)) {
            send(Event.EncounteredError);
            return;
        }
        if (length >= 0 && time >= length) {
            time = 0;
        }
        since = SystemClock.elapsedRealtime();
        playing = true;
        // Only Playing is sent on start; libVLC also sends events such as Opening, Buffering and
        // TimeChanged.
        send(Event.Playing);
        reschedule();
    }

    /**
     * Sends no event, where libVLC's player reports a Paused event.
     */
    public void pause() {
        if (playing) {
            anchor();
            playing = false;
            reschedule();
        }
    }

    /** Stops playback; no more events are sent. */
    public void release() {
        anchor();
        playing = false;
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        long t = time;
        if (playing) {
            t += SystemClock.elapsedRealtime() - since;
        }
        return length >= 0 && t > length ? length : t;
    }

    public long getLength() {
        return length;
    }

    public void setTime(long time) {
        anchor();
        this.time = Math.max(0, length >= 0 ? Math.min(time, length) : time);
        reschedule();
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public void setSpuTrack(int track) {
        spuTrack = track;
    }

    private void anchor() {
        time = getTime();
        since = SystemClock.elapsedRealtime();
    }

    private void send(int type) {
        Event event = new Event(type);
        handler.post(() -> {
            EventListener listener = eventListener;
            if (listener != null) {
                listener.onEvent(event);
            }
        });
    }

    private void reschedule() {
        handler.removeCallbacks(tick);
        if (playing) {
            handler.postDelayed(tick, length < 0 ? 1000 : Math.max(0, Math.min(1000, length - getTime())));
        }
    }

    private void tick() {
        if (playing && length >= 0 && getTime() >= length) {
            anchor();
            playing = false;
            send(Event.EndReached);
        }
        reschedule();
    }
}
