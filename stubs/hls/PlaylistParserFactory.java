// Stand-in for the ExoPlayer media engine (androidx.media3 HLS playlist parser factory): keeps its settings.
package hls;

public class PlaylistParserFactory {
    public final int flags;
    public final boolean option;

    public PlaylistParserFactory(int flags, boolean option) {
        this.flags = flags;
        this.option = option;
    }
}
