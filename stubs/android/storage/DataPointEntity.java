// Stand-in for the MoEngage SDK's stored data point row (-1 id when not stored); the tree calls it
// storage.DataPointEntity. Not served.
package storage;

public class DataPointEntity {

    public final long id;
    public final long time;
    public final String details;

    public DataPointEntity(long id, long time, String details) {
        this.id = id;
        this.time = time;
        this.details = details;
    }
}
