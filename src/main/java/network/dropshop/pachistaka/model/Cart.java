/*
 * Holds a summary of one shop's cart: item counts, total value and creation and update times.
 * Callers set each field on its own; nothing here recomputes counts or value from cart lines, so
 * keeping skuCount, totalQty and cartValue consistent is up to the caller.
 */
package network.dropshop.pachistaka.model;

import java.util.Date;

public class Cart {

    /**
     * Key strings; each of the first seven equals a field name below.
     */
    public static final String SKU_COUNT = "skuCount";
    public static final String TOTAL_QTY = "totalQty";
    public static final String SHOP_ID = "shopId";
    public static final String SHOP_NAME = "shopName";
    public static final String CART_VALUE = "cartValue";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    /**
     * Its string is isEmpty, and no field here has that name.
     */
    public static final String IS_EMPTY_CART = "isEmpty";

    /**
     * Unset ints read 0, so a new Cart reports 0 for both counts.
     */
    private int skuCount;
    private int totalQty;
    private String shopId;
    private String shopName;
    /**
     * A double, so sums of prices can carry binary rounding, such as 0.1 plus 0.2 giving
     * 0.30000000000000004.
     */
    private double cartValue;
    /**
     * Both dates stay null until set.
     */
    private Date createdAt;
    private Date updatedAt;

    public double getCartValue() {
        return cartValue;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setCartValue(double cartValue) {
        this.cartValue = cartValue;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
