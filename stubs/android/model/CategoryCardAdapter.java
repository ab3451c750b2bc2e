// Stand-in for the MoEngage SDK's stored report batch (row id, -1 when not stored, and its JSON);
// the tree calls it model.CategoryCardAdapter. Not served.
package model;

import org.json.JSONObject;

public class CategoryCardAdapter {

    public long id;
    public JSONObject batchData;

    public CategoryCardAdapter(long id, JSONObject batchData) {
        this.id = id;
        this.batchData = batchData;
    }
}
