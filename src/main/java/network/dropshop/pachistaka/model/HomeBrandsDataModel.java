/*
 * Holds a brand-list response made of a status code, a message, the list of Brand records and a
 * lastVisible string returned with them.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

public class HomeBrandsDataModel {
    
    /**
     * Primitive int, so a response missing the code reads as 0.
     */
    private int code;
    /**
     * Null when the key is absent; callers must check before iterating.
     */
    private List<Brand> data;
    private String lastVisible;
    private String message;
    
    public HomeBrandsDataModel() {
    }
    
    public int getCode() {
        return code;
    }
    
    public List<Brand> getData() {
        return data;
    }
    
    public String getLastVisible() {
        return lastVisible;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public void setData(List<Brand> data) {
        this.data = data;
    }
    
    public void setLastVisible(String lastVisible) {
        this.lastVisible = lastVisible;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
}
