// Stand-in for the MoEngage RTT module's DEVICE_TRIGGERS table layout (the tree calls it
// entity.TriggerEntity). Not served.
package entity;

public final class TriggerEntity {

    // Column order the mapper reads by position.
    public static final String[] PROJECTION = {
            "_id", "campaign_id", "event_name", "payload", "campaign_type", "status", "priority",
            "last_updated_time", "expiry_time", "last_show_time", "show_count"
    };

    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS DEVICE_TRIGGERS ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, event_name TEXT, payload TEXT, "
            + "campaign_type TEXT, status TEXT, priority INTEGER, last_updated_time INTEGER, "
            + "expiry_time INTEGER, last_show_time INTEGER DEFAULT 0, show_count INTEGER DEFAULT 0)";

    private TriggerEntity() {}
}
