/*
 * Carries a response code, message, Shop data, an offer flag and an Offer. With only getters and
 * no assignments, the fields stay 0, null or false unless set from outside the class.
 */
package network.dropshop.pachistaka.model;

public class ShopApi {
    private int code;
    private String message;
    private Shop data;
    private boolean isOfferApplicable;
    private Offer offer;

    public int getCode() {
        return code;
    }

    public Shop getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Offer getOffer() {
        return offer;
    }

    public boolean isOfferApplicable() {
        return isOfferApplicable;
    }
}
