// Stand-in for media3's MP3 extractor: the frame predicate type it takes.
package extractor;

public final class Mp3Extractor {
    public interface FramePredicate extends Id3Decoder.FramePredicate {
    }
}
