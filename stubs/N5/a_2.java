// Plain stand-in for the app-events SDK's thread check (obfuscated N5.a_2): its switch.
package N5;

public final class a_2 {
    public static boolean a;
}
