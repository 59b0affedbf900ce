// Plain stand-in for the app-events SDK's protected mode (obfuscated z5.a_2): the standard parameters the settings allow.
package z5;

import java.util.HashSet;

public final class a_2 {
    public static final a_2 a = new a_2();
    public static boolean b;
    public static HashSet<String> c = new HashSet<>();
}
