// Stand-in for Kotlin's collection builders (obfuscated Va.q_2): listOf.
package Va;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class q_2 {
    public static List<Object> V(Object a, Object b) {
        return new ArrayList<>(Arrays.asList(a, b));
    }
}
