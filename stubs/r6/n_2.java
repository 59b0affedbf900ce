// Stand-in for the data-transport runtime's SQLite event store (obfuscated r6.n_2): runs a function over a query's cursor, then closes it.
package r6;

import android.database.Cursor;

public final class n_2 {
    public interface a_2 {
        Object apply(Object input);
    }

    public static Object o(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
