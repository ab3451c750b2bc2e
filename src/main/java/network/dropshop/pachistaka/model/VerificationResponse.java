/*
 * Wraps a verification reply: a numeric code, a status string and a nested
 * VerificationResponseData payload. Each is stored and returned unchanged.
 */
package network.dropshop.pachistaka.model;

public class VerificationResponse {
    private int code;
    /**
     * Null until set; callers must check it before reading nested fields.
     */
    private VerificationResponseData data;
    private String status;

    public int getCode() {
        return this.code;
    }

    public VerificationResponseData getData() {
        return this.data;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(VerificationResponseData verificationResponseData) {
        this.data = verificationResponseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
