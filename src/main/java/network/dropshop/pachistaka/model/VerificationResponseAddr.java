/*
 * Holds eleven string fields, each with a plain getter and setter. Values are stored exactly as
 * given, with no trimming, parsing or checks, and all start as null.
 */
package network.dropshop.pachistaka.model;

public class VerificationResponseAddr {
    private String bnm;
    private String bno;
    private String city;
    private String dst;
    private String flno;
    /**
     * Kept as a string, like every field here; no numeric conversion happens in this class.
     */
    private String lg;
    private String loc;
    /**
     * Also a string; a caller that needs a number must parse it and handle bad input itself.
     */
    private String lt;
    /**
     * Stored as text, so any leading zeros in the given value are kept.
     */
    private String pncd;
    private String st;
    private String stcd;

    public String getBnm() {
        return this.bnm;
    }

    public String getBno() {
        return this.bno;
    }

    public String getCity() {
        return this.city;
    }

    public String getDst() {
        return this.dst;
    }

    public String getFlno() {
        return this.flno;
    }

    public String getLg() {
        return this.lg;
    }

    public String getLoc() {
        return this.loc;
    }

    public String getLt() {
        return this.lt;
    }

    public String getPncd() {
        return this.pncd;
    }

    public String getSt() {
        return this.st;
    }

    public String getStcd() {
        return this.stcd;
    }

    public void setBnm(String bnm) {
        this.bnm = bnm;
    }

    public void setBno(String bno) {
        this.bno = bno;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setFlno(String flno) {
        this.flno = flno;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public void setPncd(String pncd) {
        this.pncd = pncd;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }
}
