// Stand-in for the MoEngage SDK's report batch being built (events, meta, identifiers); the tree
// named it storage.Database in AppOpenRegistry, a name it also gives the SQLite store. Not served.
package storage;

import java.util.List;

public class BatchData {

    // model.InfoCardsAdapter data points
    public final List<?> events;
    // a model.BatchMeta
    public final Object meta;
    // an app.push2.NotificationText
    public final Object identifiers;

    public BatchData(List<?> events, Object meta, Object identifiers) {
        this.events = events;
        this.meta = meta;
        this.identifiers = identifiers;
    }
}
