/*
 * Stores one discount's code, offer id, offer type, product-exclusion flag and numeric value. It
 * also exposes string constants for use as keys. It is Serializable, so instances can go through
 * Java serialization.
 */
package network.dropshop.pachistaka.model;

import java.io.Serializable;

public class Discount implements Serializable {
    
    private String code;
    private boolean isProductsExcluded;
    private String offerId;
    private String offerType;
    /**
     * Primitive double, so an unset value reads as 0.0 and cannot be told apart from a real zero.
     */
    private double value;
    
    // Field Names
    public static final String CODE = "code";
    public static final String IS_PRODUCTS_EXCLUDED = "isProductsExcluded";
    public static final String OFFER_ID = "offerId";
    public static final String OFFER_TYPE = "offerType";
    public static final String VALUE = "value";
    public static final String CASHBACK = "CASHBACK";
    
    public String getCode() {
        return code;
    }
    
    public String getOfferId() {
        return offerId;
    }
    
    public String getOfferType() {
        return offerType;
    }
    
    public double getValue() {
        return value;
    }
    
    /**
     * The accessors drop the is prefix, so accessor-based mappers see productsExcluded, while the
     * field and IS_PRODUCTS_EXCLUDED use isProductsExcluded.
     */
    public boolean isProductsExcluded() {
        return isProductsExcluded;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }
    
    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }
    
    public void setProductsExcluded(boolean productsExcluded) {
        isProductsExcluded = productsExcluded;
    }
    
    public void setValue(double value) {
        this.value = value;
    }
}
