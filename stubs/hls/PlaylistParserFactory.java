// Stand-in for the ExoPlayer media engine (androidx.media3 HLS playlist parser factory): its settings are not kept.
package hls;

public class PlaylistParserFactory {
    public PlaylistParserFactory(int flags, boolean option) {
    }
}
