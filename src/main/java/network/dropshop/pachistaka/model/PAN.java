package network.dropshop.pachistaka.model;

/**
 * KYC document: PAN card number, picture URL, back-side URL (unused for PAN) and review status (PENDING, ACCEPTED or REJECTED).
 */
public class PAN {
    private String number;
    private String url;
    private String backUrl;
    private String status;

    public PAN() {
    }

    public String getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
