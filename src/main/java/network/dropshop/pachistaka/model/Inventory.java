/*
 * Holds an inventory response with a String code, a message and a list of Products.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

public class Inventory {
   
    /**
     * Fields start with capitals, so field-based mappers use the keys Code, Message and Products,
     * and the code here is text rather than a number.
     */
    private String Code;
    private String Message;
    private List<Products> Products;

    public Inventory(){
        
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public List<Products> getProducts() {
        return Products;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setProducts(List<Products> products) {
        this.Products = products;
    }
}
