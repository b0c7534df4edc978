// Stand-in for the ExoPlayer media engine (androidx.media3 track selection parameters): built from a builder.
package media;

public class TrackParameters {
    public TrackParameters(TrackParametersBuilder builder) {
    }
}
