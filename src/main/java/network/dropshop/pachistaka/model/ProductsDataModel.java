package network.dropshop.pachistaka.model;

import java.util.List;

/**
 * One page of products and the cursor (lastVisible) for the next page; a null cursor means no more pages.
 */
public class ProductsDataModel {
    private int code;
    private String message;
    private List<Product> data;
    private String lastVisible;

    public ProductsDataModel() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Product> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }

    public String getLastVisible() {
        return lastVisible;
    }

    public void setLastVisible(String lastVisible) {
        this.lastVisible = lastVisible;
    }
}
