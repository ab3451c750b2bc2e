/*
 * Holds a code string and a message string, both null until their setters are called and returned
 * unchanged.
 */
package network.dropshop.pachistaka.model;

public class ClearPaymentDueModel {
    private String Code;
    private String Message;

    public ClearPaymentDueModel() {
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
