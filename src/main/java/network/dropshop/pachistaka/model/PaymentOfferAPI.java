/*
 * Response holder that pairs an int code, a message and an applicable flag with an optional Offer.
 * When unset, the code reads 0, the flag false, and message and offer null, so offer needs a null
 * check before use.
 */
package network.dropshop.pachistaka.model;

public class PaymentOfferAPI {


    private int code;
    private String message;
    private boolean applicable;
    private Offer offer;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Offer getOffer() {
        return offer;
    }

    public boolean isApplicable() {
        return applicable;
    }

    public void setApplicable(boolean applicable) {
        this.applicable = applicable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }
}
