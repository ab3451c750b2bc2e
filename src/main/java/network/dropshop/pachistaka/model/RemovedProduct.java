/*
 * Holds the image, name and reason text for one removed product, set either through the
 * three-argument constructor or through setters.
 */
package network.dropshop.pachistaka.model;

public class RemovedProduct {
    private String productImage;
    private String productName;
    private String removedProductReason;

    /**
     * Leaves all three fields null. The other constructor takes image, name and reason in that
     * order, and since all three are Strings, a swapped argument still compiles.
     */
    public RemovedProduct() {
    }

    public RemovedProduct(String productImage, String productName, String removedProductReason) {
        this.productImage = productImage;
        this.productName = productName;
        this.removedProductReason = removedProductReason;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemovedProductReason() {
        return removedProductReason;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemovedProductReason(String removedProductReason) {
        this.removedProductReason = removedProductReason;
    }
}
