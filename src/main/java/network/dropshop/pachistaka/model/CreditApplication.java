/*
 * Holds one credit application: id, status, retailer and shop ids and names, and a timestamp. The
 * key constants spell the field names exactly.
 */
package network.dropshop.pachistaka.model;

import java.util.Date;

public class CreditApplication {

    public static final String ID = "id" ;
    public static final String STATUS = "status" ;
    public static final String RETAILER_ID = "retailerId" ;
    public static final String RETAILER_NAME = "retailerName" ;
    public static final String SHOP_ID = "shopId" ;
    public static final String SHOP_NAME = "shopName" ;
    public static final String TIMESTAMP = "timestamp" ;
    /**
     * A status value rather than a key. Nothing in this class compares status against it.
     */
    public static final String PENDING = "PENDING" ;

    private String id ;
    private String status ;
    private String retailerId ;
    private String retailerName ;
    private String shopId ;
    private String shopName ;
    /**
     * Date is mutable, and getTimestamp and setTimestamp pass the same object through without
     * copying, so a caller's changes to it show up in this record.
     */
    private Date timestamp ;

    public CreditApplication() {
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
