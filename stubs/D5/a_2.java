// Plain stand-in for an app-events SDK feature (obfuscated D5.a_2, an analytics service): its on flag and its start.
package D5;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static boolean b;

    public void b() {
    }
}
