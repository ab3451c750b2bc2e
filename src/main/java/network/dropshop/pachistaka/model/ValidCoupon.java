/*
 * Gson maps this coupon check result from JSON by the keys in the SerializedName annotations. The
 * accessors only read and write the fields, with no checks.
 */
package network.dropshop.pachistaka.model;

import com.google.gson.annotations.SerializedName;

/**
 * Coupon check result. Each SerializedName string equals its field name. code and value are 0 and the strings
 * null until set.
 */
public class ValidCoupon {
    /**
     * Gson reads the annotation, not the field name, so renaming a field keeps its JSON key, while
     * editing the annotation string changes which key is read.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("couponCode")
    private String couponCode;

    @SerializedName("message")
    private String message;

    /**
     * A double, unlike value and code, which are ints. Gson can read a fractional JSON number only
     * into a double, so a fractional number under the value or code key fails parsing.
     */
    @SerializedName("offerApplicableAmount")
    private double offerApplicableAmount;

    @SerializedName("offerType")
    private String offerType;

    @SerializedName("productsExcludedMessage")
    private String productsExcludedMessage;

    @SerializedName("value")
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
