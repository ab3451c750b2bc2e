/*
 * Represents a retailer account as a mutable bean: identity, contact and name fields, a device
 * token, a creation date and a list of shop ids, plus string constants for keys. Getters and
 * setters neither copy nor check anything, so any field may be null.
 */
package network.dropshop.pachistaka.model;

import java.util.Date;
import java.util.List;

public class Retailer {
    /**
     * SHOP_IDS, RETAILER_ID, EMAIL, the phone and name keys, CREATED_AT and DEVICE_TOKEN equal
     * field names below. RETAILER_IDS, PHONE_INFO, PHONE_MODEL, PHONE_OS, ANDROID_ID, APP_VERSION
     * and DEVICE_IDS match no field in this class.
     */
    public static final String SHOP_IDS = "shopIds";
    public static final String RETAILER = "retailer";
    public static final String RETAILER_ID = "retailerId";
    public static final String EMAIL = "email";
    public static final String RETAILER_PHONE_NUMBER = "phoneNumber";
    public static final String RETAILER_FIRST_NAME = "firstName";
    public static final String RETAILER_LAST_NAME = "lastName";
    public static final String RETAILER_DISPLAY_NAME = "displayName";
    public static final String RETAILER_IDS = "retailerIds";
    public static final String PHONE_INFO = "phoneInfo";
    public static final String CREATED_AT = "createdAt";
    public static final String PHONE_MODEL = "phoneModel";
    public static final String PHONE_OS = "phoneOs";
    public static final String ANDROID_ID = "androidId";
    public static final String APP_VERSION = "appVersion";
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String DEVICE_IDS = "deviceIds";

    private String root;
    private String email;
    private String retailerId;
    private String phoneNumber;
    private String deviceToken;
    private String firstName;
    private String lastName;
    private String displayName;

    /**
     * createdAt and shopIds are handed out and taken in as the same objects. Mutating a returned
     * Date or list changes this retailer, and later changes to a list passed to setShopIds show up
     * here.
     */
    private Date createdAt;
    private List<String> shopIds;

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * displayName is stored on its own; nothing here builds it from firstName and lastName or
     * keeps the three in step.
     */
    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public String getRoot() {
        return root;
    }

    public List<String> getShopIds() {
        return shopIds;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setShopIds(List<String> shopIds) {
        this.shopIds = shopIds;
    }
}
