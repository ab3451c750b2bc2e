// Stand-in for the MoEngage SDK's stored report batch row (-1 id when not stored); the tree calls
// it storage.BatchEntity. Not served.
package storage;

import org.json.JSONObject;

public class BatchEntity {

    public final long id;
    public final JSONObject batchData;

    public BatchEntity(long id, JSONObject batchData) {
        this.id = id;
        this.batchData = batchData;
    }
}
