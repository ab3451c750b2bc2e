/*
 * Holds a Gson-mapped response made of a numeric code, a message and a list of order records. Each
 * record carries billing, credit, payment, delivery and shop values, plus an optional nested
 * delivery address. Each @SerializedName fixes the JSON key a field is read from and written to,
 * so renaming a Java field leaves the wire format unchanged, while editing the annotation string
 * changes it. The classes only store values: no setter checks, converts or links fields, so any
 * relation between amounts is whatever the JSON carried.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreditOrders {

    /**
     * Boxed Integer, so a response without a code key leaves this null rather than 0, and unboxing
     * it into an int comparison then throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Starts as null and stays null when the JSON has no data key, while an empty JSON array gives
     * an empty list, so callers must handle both cases.
     */
    @SerializedName("data")
    private List<Datum> data = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * response.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One order record. It is a non-static inner class, so creating it with new in Java code needs
     * an enclosing CreditOrders instance.
     */
    public class Datum {

        /**
         * Whole-number amount: Gson rejects a fractional value such as 120.5 for an Integer field
         * with a syntax error that fails the whole response, while 120.0 still reads as 120.
         */
        @SerializedName("billTotal")
        private Integer billTotal;
        @SerializedName("cashbackAdded")
        private Boolean cashbackAdded;
        @SerializedName("cluster")
        private String cluster;
        /**
         * The credit amounts, pendingAmount and walletUsed are Double and keep fractions; nothing
         * here checks that paid, used, requested and pending amounts add up.
         */
        @SerializedName("creditPaid")
        private Double creditPaid;
        @SerializedName("creditRequested")
        private Double creditRequested;
        @SerializedName("creditUsed")
        private Double creditUsed;
        /**
         * Timestamps here and in orderedAt, nachDate and nachMaxDate are kept as raw strings with
         * no parsing or format check, so ordering or comparing them needs parsing first.
         */
        @SerializedName("deliveredAt")
        private String deliveredAt;
        /**
         * Nested JSON object decoded into the inner DeliveryAddress class; null when the key is
         * missing or set to JSON null.
         */
        @SerializedName("deliveryAddress")
        private DeliveryAddress deliveryAddress;
        @SerializedName("deliveryCharges")
        private Integer deliveryCharges;
        @SerializedName("deliverySlot")
        private String deliverySlot;
        /**
         * Element type is Object, so Gson builds each element from its JSON shape: objects become
         * maps, arrays become lists and numbers become Double, and callers must check types before
         * casting.
         */
        @SerializedName("discounts")
        private List<Object> discounts = null;
        @SerializedName("drawdownStatus")
        private String drawdownStatus;
        @SerializedName("gstn")
        private String gstn;
        @SerializedName("id")
        private String id;
        @SerializedName("nachDate")
        private String nachDate;
        @SerializedName("nachMaxDate")
        private String nachMaxDate;
        @SerializedName("nachStatus")
        private String nachStatus;
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("orderedAt")
        private String orderedAt;
        /**
         * Stored as a number, so any text formatting of the value, such as leading zeros, is not
         * kept.
         */
        @SerializedName("otp")
        private Integer otp;
        /**
         * Null when the key is absent, so iterating without a check throws NullPointerException.
         */
        @SerializedName("outletTypes")
        private List<String> outletTypes = null;
        @SerializedName("paymentStatus")
        private String paymentStatus;
        @SerializedName("pendingAmount")
        private Double pendingAmount;
        /**
         * Integer, unlike pendingAmount, so the fractional-value failure described for billTotal
         * applies here too.
         */
        @SerializedName("receivableAmount")
        private Integer receivableAmount;
        /**
         * The JSON key is the Java keyword return, which cannot be a field name, so the field is
         * _return and the annotation restores the key.
         */
        @SerializedName("return")
        private Boolean _return;
        @SerializedName("shipmentId")
        private String shipmentId;
        @SerializedName("shopId")
        private String shopId;
        @SerializedName("shopName")
        private String shopName;
        @SerializedName("source")
        private String source;
        @SerializedName("status")
        private String status;
        @SerializedName("successRef")
        private String successRef;
        @SerializedName("walletUsed")
        private Double walletUsed;
        @SerializedName("warehouseId")
        private String warehouseId;

        public Integer getBillTotal() {
            return billTotal;
        }

        public Boolean getCashbackAdded() {
            return cashbackAdded;
        }

        public String getCluster() {
            return cluster;
        }

        public Double getCreditPaid() {
            return creditPaid;
        }

        public Double getCreditRequested() {
            return creditRequested;
        }

        public Double getCreditUsed() {
            return creditUsed;
        }

        public String getDeliveredAt() {
            return deliveredAt;
        }

        public DeliveryAddress getDeliveryAddress() {
            return deliveryAddress;
        }

        public Integer getDeliveryCharges() {
            return deliveryCharges;
        }

        public String getDeliverySlot() {
            return deliverySlot;
        }

        public List<Object> getDiscounts() {
            return discounts;
        }

        public String getDrawdownStatus() {
            return drawdownStatus;
        }

        public String getGstn() {
            return gstn;
        }

        public String getId() {
            return id;
        }

        public String getNachDate() {
            return nachDate;
        }

        public String getNachMaxDate() {
            return nachMaxDate;
        }

        public String getNachStatus() {
            return nachStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderedAt() {
            return orderedAt;
        }

        public Integer getOtp() {
            return otp;
        }

        public List<String> getOutletTypes() {
            return outletTypes;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public Double getPendingAmount() {
            return pendingAmount;
        }

        public Integer getReceivableAmount() {
            return receivableAmount;
        }

        /**
         * Named after the key rather than the field, so callers use getReturn and setReturn. Being
         * a boxed Boolean, it returns null when the key is missing.
         */
        public Boolean getReturn() {
            return _return;
        }

        public String getShipmentId() {
            return shipmentId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSource() {
            return source;
        }

        public String getStatus() {
            return status;
        }

        public String getSuccessRef() {
            return successRef;
        }

        public Double getWalletUsed() {
            return walletUsed;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        /**
         * Setters from here on only assign. None validates its argument or recomputes related
         * amounts, so a record built in code holds exactly what was passed.
         */
        public void setBillTotal(Integer billTotal) {
            this.billTotal = billTotal;
        }

        public void setCashbackAdded(Boolean cashbackAdded) {
            this.cashbackAdded = cashbackAdded;
        }

        public void setCluster(String cluster) {
            this.cluster = cluster;
        }

        public void setCreditPaid(Double creditPaid) {
            this.creditPaid = creditPaid;
        }

        public void setCreditRequested(Double creditRequested) {
            this.creditRequested = creditRequested;
        }

        public void setCreditUsed(Double creditUsed) {
            this.creditUsed = creditUsed;
        }

        public void setDeliveredAt(String deliveredAt) {
            this.deliveredAt = deliveredAt;
        }

        public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public void setDeliveryCharges(Integer deliveryCharges) {
            this.deliveryCharges = deliveryCharges;
        }

        public void setDeliverySlot(String deliverySlot) {
            this.deliverySlot = deliverySlot;
        }

        public void setDiscounts(List<Object> discounts) {
            this.discounts = discounts;
        }

        public void setDrawdownStatus(String drawdownStatus) {
            this.drawdownStatus = drawdownStatus;
        }

        public void setGstn(String gstn) {
            this.gstn = gstn;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNachDate(String nachDate) {
            this.nachDate = nachDate;
        }

        public void setNachMaxDate(String nachMaxDate) {
            this.nachMaxDate = nachMaxDate;
        }

        public void setNachStatus(String nachStatus) {
            this.nachStatus = nachStatus;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderedAt(String orderedAt) {
            this.orderedAt = orderedAt;
        }

        public void setOtp(Integer otp) {
            this.otp = otp;
        }

        public void setOutletTypes(List<String> outletTypes) {
            this.outletTypes = outletTypes;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setPendingAmount(Double pendingAmount) {
            this.pendingAmount = pendingAmount;
        }

        public void setReceivableAmount(Integer receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setReturn(Boolean _return) {
            this._return = _return;
        }

        public void setShipmentId(String shipmentId) {
            this.shipmentId = shipmentId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuccessRef(String successRef) {
            this.successRef = successRef;
        }

        public void setWalletUsed(Double walletUsed) {
            this.walletUsed = walletUsed;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
        }

        /**
         * Address of one order. Every part is a String, so a pincode keeps any leading zeros and
         * is never length-checked or range-checked.
         */
        public class DeliveryAddress {

            @SerializedName("city")
            private String city;
            @SerializedName("landmark")
            private String landmark;
            @SerializedName("line1")
            private String line1;
            @SerializedName("pincode")
            private String pincode;
            @SerializedName("state")
            private String state;

            public String getCity() {
                return city;
            }

            public String getLandmark() {
                return landmark;
            }

            public String getLine1() {
                return line1;
            }

            public String getPincode() {
                return pincode;
            }

            public String getState() {
                return state;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setLandmark(String landmark) {
                this.landmark = landmark;
            }

            public void setLine1(String line1) {
                this.line1 = line1;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public void setState(String state) {
                this.state = state;
            }

        }

    }
}
