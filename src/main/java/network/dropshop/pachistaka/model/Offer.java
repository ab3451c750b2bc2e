/*
 * Offer data object that holds an offer's stored properties plus two in-memory values, amtDeducted
 * and applied. Those two carry Firestore's Exclude annotation, so the Firestore mapper neither
 * writes nor reads them. String constants give property names and the values that type, code and
 * showIn can be compared with. Callers fill an instance through the setters or the mapper and read
 * it back through the getters; no method computes anything.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

import com.google.firebase.firestore.Exclude;

public class Offer {

    public static final String OFFER_ID = "offerId";
    public static final String CODE = "code";
    public static final String DESC = "desc";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String MIN_VALUE = "minValue";
    public static final String RATE = "rate";
    public static final String AMOUNT = "amount";
    public static final String TYPE = "type";
    public static final String MAX_DISCOUNT = "maxDiscount";
    public static final String ACTIVE = "active";

    public static final String SHOW_IN = "showIn";



    /**
     * Candidate values for type. Since they are plain strings compared by equality, only an exact
     * upper-case match such as PERC equals TYPE_PERCENTAGE, and perc would not.
     */
    public static final String TYPE_COUPON = "COUPON";
    public static final String TYPE_PERCENTAGE = "PERC";

    public static final String CODE_UPI = "UPI";
    public static final String CODE_CASH = "CASH";
    public static final String CODE_NOW = "NOW";

    /**
     * Entries that can sit in the showIn list. Because showIn is a List, one offer can name both
     * CART and PAYMENT.
     */
    public static final String SHOW_IN_CART = "CART";
    public static final String SHOW_IN_PAYMENT = "PAYMENT";


    private String offerId;
    private String code;
    private String desc;
    private String startTime;
    private String endTime;
    private double minValue;
    private double value;
    private double maxDiscount;
    private boolean active;

    /**
     * Null until set. getShowIn hands back the same list object the setter received, so changes
     * made through either reference show up in this offer.
     */
    private List<String> showIn;

    private String type;


    /**
     * Held only in memory: 0.0 until setAmtDeducted is called, and not restored when an offer is
     * read from Firestore.
     */
    @Exclude
    private double amtDeducted;
    /**
     * In-memory flag, false until setApplied(true) is called, and not part of the stored document.
     */
    @Exclude private boolean applied;


    /**
     * The mapper also finds properties through public getters and setters, so the accessors carry
     * Exclude as well to keep this value out in both directions.
     */
    @Exclude
    public double getAmtDeducted() {
        return amtDeducted;
    }


    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getMaxDiscount() {
        return maxDiscount;
    }

    public double getMinValue() {
        return minValue;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public boolean isActive() {
        return active;
    }

    @Exclude
    public boolean isApplied() {
        return applied;
    }

    public List<String> getShowIn() {
        return showIn;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Exclude
    public void setAmtDeducted(double amtDeducted) {
        this.amtDeducted = amtDeducted;
    }

    @Exclude
    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMaxDiscount(double maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setShowIn(List<String> showIn) {
        this.showIn = showIn;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(double value) {
        this.value = value;
    }




}
