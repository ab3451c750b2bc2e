/*
 * Models a coupon and offer response for Gson, where SerializedName ties each field to a JSON key:
 * a top-level code, message and data object. Data splits offers into two lists, cart and payment.
 * Their entries share most keys, such as offerId, code, type, value, minValue, maxDiscount, start
 * and end times, and showIn. Cart entries add offerType and offerApplicableAmount from JSON, plus
 * amtDeducted and applied, which carry Firestore's Exclude annotation instead of a JSON key. Every
 * value is a boxed type, so any getter can return null.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

import com.google.firebase.firestore.Exclude;

import com.google.gson.annotations.SerializedName;

public final class CouponsAndOffers {

    /**
     * Integer rather than int, so a response without code leaves this null, and unboxing it into
     * an int then throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;

    /**
     * Null when the response has no data object, so check it before calling getCart or getPayment.
     */
    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    public final Integer getCode() {
        return this.code;
    }

    public final Data getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(Integer i) {
        this.code = i;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CouponsAndOffers. Either
     * list is null when its key is absent and empty when the JSON array is empty.
     */
    public final class Data {

        @SerializedName("cart")
        private List<Cart> cart;

        @SerializedName("payment")
        private List<Payment> payment;

        public final List<Cart> getCart() {
            return this.cart;
        }

        public final List<Payment> getPayment() {
            return this.payment;
        }

        public final void setCart(List<Cart> list) {
            this.cart = list;
        }

        public final void setPayment(List<Payment> list) {
            this.payment = list;
        }

        /**
         * An entry of the cart list, with the same JSON keys as Payment plus offerType and
         * offerApplicableAmount, and two fields that have no JSON key.
         */
        public final class Cart {

            @SerializedName("active")
            private Boolean active;

            /**
             * Has no SerializedName, unlike the fields around it. Firestore's Exclude annotation
             * tells Firestore's object mapper to skip it, and setAmtDeducted is the shown way to
             * fill it.
             */
            @Exclude
            private Double amtDeducted;

            @SerializedName("applicableOn")
            private String applicableOn;

            /**
             * A Boolean object, so an entry never marked stays null rather than false. Test it
             * with Boolean.TRUE.equals instead of unboxing.
             */
            @Exclude
            private Boolean applied;

            @SerializedName("code")
            private String code;

            @SerializedName("desc")
            private String desc;

            @SerializedName("endTime")
            private String endTime;

            /**
             * Read through isProductsExcluded() and written through setProductsExcluded. Both use
             * Boolean, so the getter can return null.
             */
            @SerializedName("isProductsExcluded")
            private Boolean isProductsExcluded;

            /**
             * maxDiscount and minValue are whole numbers while value is a Double. A JSON number
             * with a fractional part, such as 12.5, cannot be parsed into these Integer fields.
             */
            @SerializedName("maxDiscount")
            private Integer maxDiscount;

            @SerializedName("minValue")
            private Integer minValue;

            /**
             * Present only on cart entries. Its Double type lets fractional amounts through.
             */
            @SerializedName("offerApplicableAmount")
            private Double offerApplicableAmount;

            @SerializedName("offerId")
            private String offerId;

            @SerializedName("offerType")
            private String offerType;

            @SerializedName("segmentType")
            private String segmentType;

            /**
             * Null when the key is absent, and returned as the same list object, not a copy.
             */
            @SerializedName("showIn")
            private List<String> showIn;

            /**
             * Start and end times stay as the raw JSON strings and are never parsed into dates
             * here.
             */
            @SerializedName("startTime")
            private String startTime;

            @SerializedName("type")
            private String type;

            @SerializedName("usageLimit")
            private Integer usageLimit;

            @SerializedName("value")
            private Double value;

            /**
             * Returns the parsed Boolean as is, which is null when the JSON had no active key.
             */
            public final Boolean getActive() {
                return this.active;
            }

            public final Double getAmtDeducted() {
                return this.amtDeducted;
            }

            public final String getApplicableOn() {
                return this.applicableOn;
            }

            public final Boolean getApplied() {
                return this.applied;
            }

            public final String getCode() {
                return this.code;
            }

            public final String getDesc() {
                return this.desc;
            }

            public final String getEndTime() {
                return this.endTime;
            }

            public final Integer getMaxDiscount() {
                return this.maxDiscount;
            }

            public final Integer getMinValue() {
                return this.minValue;
            }

            public final Double getOfferApplicableAmount() {
                return this.offerApplicableAmount;
            }

            public final String getOfferId() {
                return this.offerId;
            }

            public final String getOfferType() {
                return this.offerType;
            }

            public final String getSegmentType() {
                return this.segmentType;
            }

            public final List<String> getShowIn() {
                return this.showIn;
            }

            public final String getStartTime() {
                return this.startTime;
            }

            public final String getType() {
                return this.type;
            }

            public final Integer getUsageLimit() {
                return this.usageLimit;
            }

            public final Double getValue() {
                return this.value;
            }

            public final Boolean isProductsExcluded() {
                return this.isProductsExcluded;
            }

            public final void setActive(Boolean bool) {
                this.active = bool;
            }

            public final void setAmtDeducted(Double d) {
                this.amtDeducted = d;
            }

            public final void setApplicableOn(String str) {
                this.applicableOn = str;
            }

            public final void setApplied(Boolean bool) {
                this.applied = bool;
            }

            public final void setCode(String str) {
                this.code = str;
            }

            public final void setDesc(String str) {
                this.desc = str;
            }

            public final void setEndTime(String str) {
                this.endTime = str;
            }

            public final void setMaxDiscount(Integer i) {
                this.maxDiscount = i;
            }

            public final void setMinValue(Integer i) {
                this.minValue = i;
            }

            public final void setOfferApplicableAmount(Double d) {
                this.offerApplicableAmount = d;
            }

            public final void setOfferId(String str) {
                this.offerId = str;
            }

            public final void setOfferType(String str) {
                this.offerType = str;
            }

            public final void setProductsExcluded(Boolean bool) {
                this.isProductsExcluded = bool;
            }

            public final void setSegmentType(String str) {
                this.segmentType = str;
            }

            public final void setShowIn(List<String> list) {
                this.showIn = list;
            }

            public final void setStartTime(String str) {
                this.startTime = str;
            }

            public final void setType(String str) {
                this.type = str;
            }

            public final void setUsageLimit(Integer i) {
                this.usageLimit = i;
            }

            public final void setValue(Double d) {
                this.value = d;
            }
        }

        /**
         * An entry of the payment list. It has the same JSON keys as Cart minus offerType and
         * offerApplicableAmount, and no Exclude fields.
         */
        public final class Payment {

            @SerializedName("active")
            private Boolean active;

            @SerializedName("applicableOn")
            private String applicableOn;

            @SerializedName("code")
            private String code;

            @SerializedName("desc")
            private String desc;

            @SerializedName("endTime")
            private String endTime;

            @SerializedName("isProductsExcluded")
            private Boolean isProductsExcluded;

            @SerializedName("maxDiscount")
            private Integer maxDiscount;

            @SerializedName("minValue")
            private Integer minValue;

            @SerializedName("offerId")
            private String offerId;

            @SerializedName("segmentType")
            private String segmentType;

            @SerializedName("showIn")
            private List<String> showIn;

            @SerializedName("startTime")
            private String startTime;

            @SerializedName("type")
            private String type;

            @SerializedName("usageLimit")
            private Integer usageLimit;

            /**
             * A Double, so fractional values are kept, while maxDiscount and minValue above accept
             * only whole numbers.
             */
            @SerializedName("value")
            private Double value;

            public final Boolean getActive() {
                return this.active;
            }

            public final String getApplicableOn() {
                return this.applicableOn;
            }

            public final String getCode() {
                return this.code;
            }

            public final String getDesc() {
                return this.desc;
            }

            public final String getEndTime() {
                return this.endTime;
            }

            public final Integer getMaxDiscount() {
                return this.maxDiscount;
            }

            public final Integer getMinValue() {
                return this.minValue;
            }

            public final String getOfferId() {
                return this.offerId;
            }

            public final String getSegmentType() {
                return this.segmentType;
            }

            public final List<String> getShowIn() {
                return this.showIn;
            }

            public final String getStartTime() {
                return this.startTime;
            }

            public final String getType() {
                return this.type;
            }

            public final Integer getUsageLimit() {
                return this.usageLimit;
            }

            public final Double getValue() {
                return this.value;
            }

            /**
             * Returns null when isProductsExcluded was absent from the JSON.
             */
            public final Boolean isProductsExcluded() {
                return this.isProductsExcluded;
            }

            public final void setActive(Boolean bool) {
                this.active = bool;
            }

            public final void setApplicableOn(String str) {
                this.applicableOn = str;
            }

            public final void setCode(String str) {
                this.code = str;
            }

            public final void setDesc(String str) {
                this.desc = str;
            }

            public final void setEndTime(String str) {
                this.endTime = str;
            }

            public final void setMaxDiscount(Integer i) {
                this.maxDiscount = i;
            }

            public final void setMinValue(Integer i) {
                this.minValue = i;
            }

            public final void setOfferId(String str) {
                this.offerId = str;
            }

            public final void setProductsExcluded(Boolean bool) {
                this.isProductsExcluded = bool;
            }

            public final void setSegmentType(String str) {
                this.segmentType = str;
            }

            public final void setShowIn(List<String> list) {
                this.showIn = list;
            }

            public final void setStartTime(String str) {
                this.startTime = str;
            }

            public final void setType(String str) {
                this.type = str;
            }

            public final void setUsageLimit(Integer i) {
                this.usageLimit = i;
            }

            public final void setValue(Double d) {
                this.value = d;
            }
        }
    }
}
