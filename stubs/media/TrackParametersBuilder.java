// Stand-in for the ExoPlayer media engine (androidx.media3 track selection parameters builder): default parameters.
package media;

public class TrackParametersBuilder {
}
