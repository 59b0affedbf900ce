// Stand-in for media3's listener set (obfuscated q2.k_2): the event sent to each listener.
package q2;

public final class k_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
