// Stand-in for the Flutter engine's basic message channel (obfuscated ua.b_2): the callback that gets a sent message's reply.
package ua;

public final class b_2 {
    public interface d_2<T> {
        void e(T reply);
    }
}
