/*
 * Payment record that holds identifiers, an amount, a mode, a timestamp, and a transaction id and
 * status. Each is set and read through plain accessors with no checks. String constants give
 * property names and the values that mode, type and transaction status can take. Several keys,
 * such as type, paidAmount, creditUsedLt and orderAmount, name properties for which this class
 * keeps no field.
 */
package network.dropshop.pachistaka.model;

import java.util.Date;

public class Payment {

    public static final String PAYMENT_ID = "paymentId";
    public static final String AMOUNT = "amount";
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_NO = "orderNo";
    public static final String SHOP_ID = "shopId";
    public static final String RETAILER_ID = "retailerId";
    public static final String MODE = "mode";
    public static final String TYPE = "type";
    /**
     * Values are matched as exact strings. MODE_UPI and MODE_WALLET are named for mode, and
     * TRAXN_SUCCESS and TRAXN_FAIL are named for trxnStatus, so case or spelling differences never
     * match.
     */
    public static final String MODE_UPI = "UPI";
    public static final String TYPE_CREDIT = "CREDIT";
    public static final String PAID_DEBIT = "DEBIT";
    public static final String TIMESTAMP = "timestamp";
    public static final String TRAXN_ID = "trxnId";
    public static final String CF_REF_ID = "CF_REF_ID";
    public static final String TRAXN_STATUS = "trxnStatus";
    public static final String TRAXN_SUCCESS = "SUCCESS";
    public static final String TRAXN_FAIL = "FAIL";
    public static final String PAID_AMOUNT = "paidAmount";
    public static final String CREDIT_USED_LT = "creditUsedLt";
    public static final String ORDER_AMOUNT = "orderAmount";

    public static final String MODE_WALLET = "WALLET";






    private  String paymentId;
    /**
     * A primitive double, so it reads 0.0 until set. The Date timestamp and all string fields stay
     * null until set.
     */
    private double amount;
    private String orderId;
    private String orderNo;
    private String shopId;
    private String retailerId;
    private String mode;
    private Date timestamp;

    private String trxnId;
    private String trxnStatus;


    /**
     * Empty constructor, so an instance can be built first and then filled through the setters.
     */
    public Payment(){

    }

    public double getAmount() {
        return amount;
    }

    public String getMode() {
        return mode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getShopId() {
        return shopId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTrxnId() {
        return trxnId;
    }

    public String getTrxnStatus() {
        return trxnStatus;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrxnId(String trxnId) {
        this.trxnId = trxnId;
    }

    public void setTrxnStatus(String trxnStatus) {
        this.trxnStatus = trxnStatus;
    }
}
