/*
 * Holds a cart's bill amounts: order value, delivery charge, a GST string and a GST amount.
 * Setters store raw values, while the order-value and delivery-charge getters pass them through
 * CurrencyUtils.normalizeAmount on every read.
 */
package network.dropshop.pachistaka.model;

import utils.CurrencyUtils;

public class CartBillDetails {

    private Double orderValue;
    private Double deliveryCharge;
    private String gst;
    private Double gstAmount;

    /**
     * Leaves all four fields null.
     */
    public CartBillDetails() {
    }

    public CartBillDetails(Double orderValue, Double deliveryCharge, String gst, Double gstAmount) {
        this.orderValue = orderValue;
        this.deliveryCharge = deliveryCharge;
        this.gst = gst;
        this.gstAmount = gstAmount;
    }

    /**
     * Returns the normalized value, not the stored one, so get after set may differ from what was
     * set.
     */
    public Double getDeliveryCharge() {
        return CurrencyUtils.normalizeAmount(deliveryCharge);
    }

    /**
     * Kept as a string while gstAmount is numeric; nothing here links the two.
     */
    public String getGst() {
        return gst;
    }

    /**
     * Returned as stored, with no normalization, unlike the two amounts beside it.
     */
    public Double getGstAmount() {
        return gstAmount;
    }

    public Double getOrderValue() {
        return CurrencyUtils.normalizeAmount(orderValue);
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setGstAmount(Double gstAmount) {
        this.gstAmount = gstAmount;
    }

    public void setOrderValue(Double orderValue) {
        this.orderValue = orderValue;
    }
}
