/*
 * Holds one drug licence record: a number, a review status and two URLs, plus string constants for
 * the field names and for three status values.
 */
package network.dropshop.pachistaka.model;

public class DrugLicense {
    
    private String number;
    private String status;
    private String url;
    private String backUrl;
    
    public static final String NUMBER = "number";
    public static final String STATUS = "status";
    public static final String URL = "url";
    public static final String BACK_URL = "backUrl";
    
    /**
     * Status is a plain String and setStatus does not check it, so values other than PENDING,
     * ACCEPTED and REJECTED are stored exactly as given.
     */
    public static final String PENDING = "PENDING";
    public static final String ACCEPTED = "ACCEPTED";
    public static final String REJECTED = "REJECTED";
    
    public DrugLicense() {
    }
    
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
