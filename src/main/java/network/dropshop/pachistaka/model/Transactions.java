/*
 * Holds one transaction record: amounts, discount details, order, shop and user ids, and a
 * timestamp. Plain getters and setters read and write the fields. The public constants give string
 * keys for these values.
 */
package network.dropshop.pachistaka.model;

import java.util.Date;

public class Transactions {
    /**
     * Each key string equals the matching field name below, so the constants and the fields must
     * be renamed together.
     */
    public static final String AMOUNT = "amount";
    public static final String DISCOUNT_CODE = "discountCode";
    public static final String DISCOUNT_VAL = "discountVal";
    public static final String ORDER_ID = "orderId";
    public static final String SHOP_ID = "shopId";
    public static final String TIMESTAMP = "timestamp";
    public static final String TRXN_ID = "txnId";
    public static final String USER_ID = "userId";
    /**
     * WALLET_AMOUNT has no matching field in this class.
     */
    public static final String WALLET_AMOUNT = "walletAmount";
    private double amount;
    private String discountCode;
    private double discountVal;
    private String orderId;
    private String shopId;
    /**
     * Date is mutable. The getter and setter pass the same reference through, so changing a
     * returned Date also changes this record.
     */
    private Date timestamp;
    private String txnId;
    private String userId;

    public double getAmount() {
        return this.amount;
    }

    public String getDiscountCode() {
        return this.discountCode;
    }

    public double getDiscountVal() {
        return this.discountVal;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDiscountVal(double discountVal) {
        this.discountVal = discountVal;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
