package app.bridge

import android.database.Cursor
import android.util.Base64
import transport.Priority
import transport.TransportContext

/** The event store's row readers; kind 19 reads the transport-contexts query into a list. */
class MultiplexFunction(val kind: Int) : scheduling.SQLiteEventStore.Function {
    override fun apply(input: Any?): Any? {
        // Columns: _id, backend_name, priority, extras (Base64, or null for none).
        val cursor = input as Cursor
        val contexts = ArrayList<TransportContext>()
        // Reads from the cursor's current position to the end. With no rows left, the list is
        // empty.
        while (cursor.moveToNext()) {
            val extras = if (cursor.isNull(3)) null else Base64.decode(cursor.getString(3), Base64.DEFAULT)
            // Column 2 is an index into Priority.entries, and a value outside it throws. Column 0
            // is never read.
            contexts.add(TransportContext(cursor.getString(1), extras, Priority.entries[cursor.getInt(2)]))
        }
        return contexts
    }
}
