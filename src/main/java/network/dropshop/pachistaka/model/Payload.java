/*
 * Plain holder for five strings, type, brandId, productId, catId and orderId, each read and
 * written through its own getter and setter with no validation. Fields left unset stay null.
 */
package network.dropshop.pachistaka.model;

public class Payload {

    private String type;

    private String brandId;
    private String productId;

    private String catId;

    private String orderId;

    public String getBrandId() {
        return brandId;
    }

    public String getCatId() {
        return catId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
