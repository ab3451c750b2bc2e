/*
 * Carries one product's name, id, cover image, a reason string, total and available quantities, a
 * cutoff-over flag and a remove flag through plain getters and setters, with no checks or derived
 * values.
 */
package network.dropshop.pachistaka.model;

public class Products {
    private String name;
    private String productId;
    private String reason;
    private String coverImg;
    /**
     * totalQty and availableQty are separate ints, and nothing here ties one to the other or
     * clamps them. availableQty may therefore exceed totalQty or go negative, unlike
     * Product.getInStock, which floors stock at zero.
     */
    private int totalQty;
    private int availableQty;
    private boolean cutOffTimeOver;
    private boolean remove;

    public int getAvailableQty() {
        return availableQty;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getReason() {
        return reason;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public boolean isCutOffTimeOver() {
        return cutOffTimeOver;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setAvailableQty(int availableQty) {
        this.availableQty = availableQty;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCutOffTimeOver(boolean cutOffTimeOver) {
        this.cutOffTimeOver = cutOffTimeOver;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }
}
