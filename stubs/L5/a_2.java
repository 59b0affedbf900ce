// Stand-in for the app-events SDK's crash shield (obfuscated L5.a_2): the app's shield app.fensatix.FensaTix.
package L5;

import app.fensatix.FensaTix;

public final class a_2 {
    public static boolean b(Object o) {
        return FensaTix.isObjectCrashing(o);
    }

    public static void a(Object o, Throwable t) {
        FensaTix.handleThrowable(o, t);
    }
}
