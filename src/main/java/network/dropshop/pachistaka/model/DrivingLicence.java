/*
 * Carries one driving-licence record as four strings with plain getters and setters. Nothing is
 * validated, so each field keeps whatever text it is given and reads as null until set.
 */
package network.dropshop.pachistaka.model;

/**
 * KYC document: driving licence number, front and back picture URLs and review status.
 */
public class DrivingLicence {
    private String number;
    private String url;
    private String backUrl;
    /**
     * status is free text; no set of allowed values is enforced in this class.
     */
    private String status;

    /**
     * The no-argument constructor allows the object to be built empty and then filled field by
     * field.
     */
    public DrivingLicence() {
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
