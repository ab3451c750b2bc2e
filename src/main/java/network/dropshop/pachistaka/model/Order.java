/*
 * Serializable order record that keeps amounts, status strings, dates, the delivery address and
 * the discount list in private fields. Each field is reached only through a matching getter and
 * setter, with no logic beyond one boxing pair. Public constants give property names and the
 * string values that status and payment status can be compared with. Because Order is
 * Serializable, every non-null object it references, including the Address, each Discount and the
 * lists holding them, must itself be serializable, or Java serialization of the order throws
 * NotSerializableException.
 */
package network.dropshop.pachistaka.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Order implements Serializable {

    /**
     * Property-name keys. Most are equal to a field name below, so they can address an order's
     * properties by name.
     */
    public static final String ORDER_ID = "orderId";
    public static final String ORDERED_BY = "orderedBy";
    public static final String SHOP_ID = "shopId";
    public static final String STATUS = "status";
    public static final String ORDERED_AT = "orderedAt";
    public static final String CANCELED_AT = "canceledAt";
    public static final String CANCELED_BY = "canceledBy";


    /**
     * Cancellation values. They differ from each other and from every other constant here, so a
     * plain equals check tells them apart.
     */
    public static final String CANCELED_RETAILER = "CANCELED_RETAILER";
    public static final String CANCELED_ADMIN = "CANCELED_ADMIN";
    public static final String CANCELED_FRAUD = "CANCELED_FRAUD";




    /**
     * Keys and payment-status values are interleaved here. PAYMENT_STATUS_COD and
     * PAYMENT_STATUS_CREDIT are values, and the rest are property names equal to fields below.
     */
    public static final String BILL_TOTAL = "billTotal";
    public static final String DELIVERY_CHARGES = "deliveryCharges";
    public static final String DISCOUNTS = "discounts";
    public static final String PAYMENT_STATUS = "paymentStatus";
    public static final String PAYMENT_STATUS_COD = "COD";
    public static final String PAYMENT_STATUS_CREDIT = "CREDIT";
    public static final String CREDIT_USED = "creditUsed";
    public static final String WALLET_USED = "walletUsed";
    public static final String PENDING_AMOUNT = "pendingAmount";
    public static final String RECEIVABLE_AMOUNT = "receivableAmount";
    public static final String DELIVERY_ADDRESS = "deliveryAddress";
    public static final String DELIVERY_SLOT = "deliverySlot";

    /**
     * ORDER_TRIP_CREATED and TRIP_CREATED hold the same text, and so do ORDER_PACKED and PACKED.
     * String.equals therefore treats each pair as interchangeable.
     */
    public static final String ORDER_TRIP_CREATED = "TRIP_CREATED";
    public static final String ORDER_DISPATCHED = "DISPATCHED";
    public static final String ORDER_HOLD = "HOLD";
    public static final String ORDER_PACKED = "PACKED";



    /**
     * ORDER_PENDING and PAYMENT_STATUS_PENDING are both PENDING. A value equal to one equals the
     * other, so the text alone does not show which field it was read from.
     */
    public static final String ORDER_PENDING = "PENDING";
    public static final String PACKED = "PACKED";




    public static final String DELIVERED = "DELIVERED";
    public static final String RETURN_REQUESTED = "RETURN_REQUESTED";
    public static final String RETURN_PICKUP = "RETURN_PICKUP";
    public static final String REFUNDED = "REFUNDED";
    public static final String RETURNED = "RETURNED";

    public static final String PAYMENT_STATUS_PENDING = "PENDING";
    public static final String TRIP_CREATED = "TRIP_CREATED";


    private double discountUsed;

    private String status;

    private String paymentStatus;


    private String invoiceId;

    /**
     * id and orderId are separate fields with separate accessors, and setting one leaves the other
     * untouched.
     */
    private String id;

    private double billTotal;
    private String orderId;
    private double deliveryCharges;

    /**
     * invoice and invoiceId are likewise independent of each other.
     */
    private String invoice;

    private String deliverySlot;

    /**
     * Amount fields are primitive doubles, so an order whose amounts were never set reports 0.0
     * rather than null.
     */
    private double creditUsed;
    private double creditRequested;

  private double walletUsed;

    private double pendingAmount;
    private double receivableAmount;

    /**
     * Object fields such as the address, the dates and the lists stay null until set. Getters
     * return the stored reference itself, so changing a returned Date or list changes this order.
     */
    private Address deliveryAddress;

    private Date orderedAt;
    private String orderedBy;

    private Date canceledAt;
    private Date deliveredAt;
    private Date expectedDelivery;

    private Date updatedAt;

    private List<String> returnIds;

    /**
     * Held as an int, so it is 0 when unset and cannot keep leading zeros: 0421 is stored and
     * returned as 421.
     */
    private int otp;

    private String paymentMode;


    private List<Discount> discounts;


    private String shopId;



    /**
     * Leaves every field at its default (null, 0.0 or 0), so an instance can be created empty and
     * filled through the setters.
     */
    public Order(){

    }


    public double getBillTotal() {
        return billTotal;
    }

    public Date getCanceledAt() {
        return canceledAt;
    }

    public double getCreditRequested() {
        return creditRequested;
    }

    public double getCreditUsed() {
        return creditUsed;
    }

    public Date getDeliveredAt() {
        return deliveredAt;
    }

    public Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getDeliverySlot() {
        return deliverySlot;
    }

    /**
     * Boxes the primitive field, so the result is never null. An order that was never given a
     * value reports 0.0.
     */
    public Double getDiscountUsed() {
        return discountUsed;
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    public Date getExpectedDelivery() {
        return expectedDelivery;
    }

    public String getId() {
        return id;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public Date getOrderedAt() {
        return orderedAt;
    }

    public String getOrderedBy() {
        return orderedBy;
    }

    public int getOtp() {
        return otp;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public double getReceivableAmount() {
        return receivableAmount;
    }

    public List<String> getReturnIds() {
        return returnIds;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public double getWalletUsed() {
        return walletUsed;
    }

    public void setBillTotal(double billTotal) {
        this.billTotal = billTotal;
    }

    public void setCanceledAt(Date canceledAt) {
        this.canceledAt = canceledAt;
    }

    public void setCreditRequested(double creditRequested) {
        this.creditRequested = creditRequested;
    }

    public void setCreditUsed(double creditUsed) {
        this.creditUsed = creditUsed;
    }

    public void setDeliveredAt(Date deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public void setDeliveryAddress(Address deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryCharges(double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public void setDeliverySlot(String deliverySlot) {
        this.deliverySlot = deliverySlot;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException and the caller
     * must supply a number.
     */
    public void setDiscountUsed(Double discountUsed) {
        this.discountUsed = discountUsed;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

    public void setExpectedDelivery(Date expectedDelivery) {
        this.expectedDelivery = expectedDelivery;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderedAt(Date orderedAt) {
        this.orderedAt = orderedAt;
    }

    public void setOrderedBy(String orderedBy) {
        this.orderedBy = orderedBy;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPendingAmount(double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setReceivableAmount(double receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setReturnIds(List<String> returnIds) {
        this.returnIds = returnIds;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWalletUsed(double walletUsed) {
        this.walletUsed = walletUsed;
    }
}
