/*
 * Holds a category-list response made of a status code, a message, a lastVisible string and the
 * Category records. Those records sit under result rather than under data as in the other list
 * responses here.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

public class HomeScreenCategoriesModel {
    /**
     * Primitive int, so a missing code reads as 0.
     */
    private int code;
    private String lastVisible;
    private String message;
    private List<Category> result;

    public HomeScreenCategoriesModel() {
    }

    public int getCode() {
        return code;
    }

    public String getLastVisible() {
        return lastVisible;
    }

    public String getMessage() {
        return message;
    }

    public List<Category> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLastVisible(String lastVisible) {
        this.lastVisible = lastVisible;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<Category> result) {
        this.result = result;
    }
}
