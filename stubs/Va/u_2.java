// Stand-in for Kotlin's MutableList.sortWith (obfuscated Va.u_2): sorts a list in place.
package Va;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class u_2 {
    public static <T> void j0(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) Collections.sort(list, comparator);
    }
}
