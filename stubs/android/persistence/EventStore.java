// Stand-in for datatransport-runtime's SQLiteEventStore internals, which the served library keeps
// package-private: the payload encoding it stores events in and its cursor-reading function.
// Names as the tree uses them.
package persistence;

import com.google.android.datatransport.Encoding;

public final class EventStore {
    public static final Encoding ENCODING = Encoding.of("proto");

    /** Reads a value out of a query's cursor. */
    public interface Mapper<T, U> {
        U apply(T input);
    }

    private EventStore() {
    }
}
