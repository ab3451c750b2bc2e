/*
 * Carries the outcome of a return request as a numeric code, a message and an untyped payload.
 * Callers check code themselves, and data must be cast before use.
 */
package network.dropshop.pachistaka.model;

/**
 * Reply of the return-order call: status code, message and any data.
 */
public class ReturnOrder {
    /**
     * An int field, so a reply without a code leaves it at 0.
     */
    private int code;
    private String message;
    private Object data;

    public ReturnOrder() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
