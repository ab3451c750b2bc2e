/*
 * Holds a cluster's name, state, warehouse id and pincode list. DEFAULT_WH and PINCODES are string
 * constants that this class never reads.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

public class Cluster {
    public static final String DEFAULT_WH = "master";
    public static final String PINCODES = "pincodes";
    private String name;
    private String state;
    private String warehouseId;
    private List<String> pincodes;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's edits change this cluster. It is
     * null until setPincodes is called.
     */
    public List<String> getPincodes() {
        return pincodes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setPincodes(List<String> pincodes) {
        this.pincodes = pincodes;
    }
}
