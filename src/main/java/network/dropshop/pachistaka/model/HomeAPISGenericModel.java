package network.dropshop.pachistaka.model;

import java.util.List;

/**
 * Reply of a home section's "view more" path: the raw items (brands, categories or products) and the paging cursor.
 */
public class HomeAPISGenericModel {
    private int code;
    private String message;
    private List data;
    private String lastVisible;

    public HomeAPISGenericModel() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List data) {
        this.data = data;
    }

    public String getLastVisible() {
        return lastVisible;
    }

    public void setLastVisible(String lastVisible) {
        this.lastVisible = lastVisible;
    }
}
