/*
 * Holds the payload of a verification reply: identity strings, two status strings and a nested
 * Pradr. Every accessor is a plain get or set with no validation.
 */
package network.dropshop.pachistaka.model;

public class VerificationResponseData {
    private String category;
    /**
     * The only snake_case field; its accessors keep the underscore, as getFull_name and
     * setFull_name.
     */
    private String full_name;
    private String gstin;
    private String lgnm;
    private String pan;
    private Pradr pradr;
    /**
     * status and sts are independent fields, and nothing here keeps them consistent.
     */
    private String status;
    private String sts;
    private String tradeNam;

    public String getCategory() {
        return this.category;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public String getGstin() {
        return this.gstin;
    }

    public String getLgnm() {
        return this.lgnm;
    }

    public String getPan() {
        return this.pan;
    }

    public Pradr getPradr() {
        return this.pradr;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSts() {
        return this.sts;
    }

    public String getTradeNam() {
        return this.tradeNam;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setLgnm(String lgnm) {
        this.lgnm = lgnm;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPradr(Pradr pradr) {
        this.pradr = pradr;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public void setTradeNam(String tradeNam) {
        this.tradeNam = tradeNam;
    }
}
