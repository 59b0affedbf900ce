// Stand-in for the data-transport runtime's SQLite event store: runs a function over a query's cursor, then closes it.
package scheduling;

import android.database.Cursor;

public final class SQLiteEventStore {
    public interface Function {
        Object apply(Object input);
    }

    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
