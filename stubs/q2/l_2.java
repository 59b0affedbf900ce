// Stand-in for media3's log (obfuscated q2.l_2).
package q2;

public final class l_2 {
    public static void f(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
