package network.dropshop.pachistaka.model;

/**
 * Reply of the create-order calls: code is "200" when the order was taken, "400" below the minimum order amount.
 */
public class CreateOrder {
    private String code;
    private String message;
    private Object data;

    public CreateOrder() {
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
