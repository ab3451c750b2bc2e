// Stand-in for datatransport-runtime's SchemaManager (package-private in the served library): the
// version of the event store's database schema. Name as the tree uses it.
package storage;

public final class CacheStore {
    // Tables: events, event_metadata, transport_contexts, event_payloads.
    public static final int schemaVersion = 4;

    private CacheStore() {
    }
}
