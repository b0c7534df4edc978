// Stand-in for the ExoPlayer media engine (androidx.media3 AudioAttributes): the default audio attributes.
package media;

public class AudioSettings {
    public static final AudioSettings DEFAULT = new AudioSettings();
}
