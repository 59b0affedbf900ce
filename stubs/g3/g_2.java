// Stand-in for media3's ID3 decoder (obfuscated g3.g_2): the predicate that picks the frames to decode.
package g3;

public final class g_2 {
    public interface a_2 {
        boolean a(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
