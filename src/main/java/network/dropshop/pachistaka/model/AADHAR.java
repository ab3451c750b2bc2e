/*
 * Holds one identity-document record with a front image url, a back image url, a review status and
 * a document number. The constants give the key strings for those values and the three status
 * values.
 */
package network.dropshop.pachistaka.model;

public class AADHAR {
    public static final String URL = "url";
    public static final String BACK_URL = "backUrl";
    public static final String STATUS = "status";
    /**
     * This key string is docNo, while the field it sits beside is named number.
     */
    public static final String DOC_NO = "docNo";
    private String url;
    private String backUrl;
    private String status;
    private String number;

    /**
     * The status setter takes any string, so nothing limits status to these three values.
     */
    public static final String PENDING = "PENDING";
    public static final String ACCEPTED = "ACCEPTED";
    public static final String REJECTED = "REJECTED";

    public String getBackUrl() {
        return backUrl;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
