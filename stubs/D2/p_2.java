// Stand-in for media3's MP3 extractor (obfuscated D2.p_2): the frame predicate type it takes.
package D2;

public final class p_2 {
    public interface a_2 extends g3.g_2.a_2 {
    }
}
