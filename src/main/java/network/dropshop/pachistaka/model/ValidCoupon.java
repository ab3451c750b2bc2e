package network.dropshop.pachistaka.model;

import td.b_2;

/**
 * Coupon check result. Each b_2 string equals its field name. code and value are 0 and the strings
 * null until set.
 */
public class ValidCoupon {
    @b_2("code")
    private int code;

    @b_2("couponCode")
    private String couponCode;

    @b_2("message")
    private String message;

    @b_2("offerApplicableAmount")
    private double offerApplicableAmount;

    @b_2("offerType")
    private String offerType;

    @b_2("productsExcludedMessage")
    private String productsExcludedMessage;

    /**
     * value is an int while offerApplicableAmount is a double, so a fractional amount cannot be
     * held here without dropping the fraction.
     */
    @b_2("value")
    private int value;

    public int getCode() {
        return this.code;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public String getMessage() {
        return this.message;
    }

    public double getOfferApplicableAmount() {
        return this.offerApplicableAmount;
    }

    public String getOfferType() {
        return this.offerType;
    }

    public String getProductsExcludedMessage() {
        return this.productsExcludedMessage;
    }

    public int getValue() {
        return this.value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOfferApplicableAmount(double offerApplicableAmount) {
        this.offerApplicableAmount = offerApplicableAmount;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setProductsExcludedMessage(String productsExcludedMessage) {
        this.productsExcludedMessage = productsExcludedMessage;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
