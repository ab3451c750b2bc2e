package network.dropshop.pachistaka.model;

/**
 * Plain API reply: a status code (200 on success), a message and any data.
 */
public class DefaultResponseModel {
    private int code;
    private String message;
    private Object data;

    public DefaultResponseModel() {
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
