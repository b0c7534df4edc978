// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultExtractorsFactory): the container extractors.
package extractor;

public class StreamExtractors {
}
