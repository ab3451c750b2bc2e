/*
 * Holds the five text parts of an address, each with a getter and a setter; nothing is checked or
 * trimmed, and any part that is never set stays null.
 */
package network.dropshop.pachistaka.model;

import java.io.Serializable;

/**
 * Postal address of a shop or an order. Serializable because Order is.
 */
public class Address implements Serializable {
    private String line1;
    private String landmark;
    private String city;
    private String state;
    /**
     * pincode is a String, so leading zeros and any spacing are kept exactly as given.
     */
    private String pincode;

    /**
     * This no-argument constructor lets a reader create an empty object and fill it through the
     * setters.
     */
    public Address() {
    }

    public String getLine1() {
        return line1;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
