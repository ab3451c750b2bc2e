/*
 * Holds one log entry: when it happened, which app, the event type, who it concerns, a status, a
 * message and the phone model and OS. Callers fill it through setters, and nothing checks or
 * requires any field. The constants give the key strings and the fixed values for type and status.
 */
package network.dropshop.pachistaka.model;

import java.util.Date;

public class AppLog {

    /**
     * These key strings each equal a field name below, from timestamp to phoneModel.
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String APP = "app";
    /**
     * A fixed value for the app field, not a key, although it sits among the keys.
     */
    public static final String APP_NAME = "25TAKA";
    public static final String TYPE = "type";
    public static final String UID = "uid";
    public static final String ID = "id";
    public static final String MESSAGE = "message";
    public static final String STATUS = "status";
    public static final String PHONE_MODEL = "phoneModel";

    /**
     * Unlike the keys above, this string does not equal its field name phoneOs.
     */
    public static final String PHONE_OS = "SDK";
    public static final String TIMEOUT = "TIMEOUT";

    /**
     * Type values for the phone-number and OTP steps, with FAILED and SUCCESS below as status
     * values.
     */
    public static final String PHONE_NUMBER_ENTERED = "phone_number_entered";
    public static final String OTP_REQUESTED = "otp_requested";
    public static final String OTP_RESULT = "otp_result";
    public static final String OTP_SUBMIT = "otp_submit";
    public static final String GOOGLE_PLAY_SERVICES_VERSION = "GOOGLE_PLAY_SERVICES_VERSION";
    public static final String FAILED = "FAILED";
    public static final String SUCCESS = "SUCCESS";

    /**
     * Type values for the pay-now flow, one per step name, from the click to the payment status.
     */
    public static final String PAY_NOW = "PAY_NOW";
    public static final String PAY_NOW_CLICKED = "PAY_NOW_CLICKED";
    public static final String PAY_NOW_CONFIRM = "PAY_NOW_CONFIRM";
    public static final String PAY_NOW_ORDER_INITIATED = "PAY_NOW_ORDER_INITIATED";
    public static final String PAY_NOW_PAYMENT_INITIATED = "PAY_NOW_PAYMENT_INITIATED";
    public static final String PAY_NOW_ORDER_PLACED = "PAY_NOW_ORDER_PLACED";
    public static final String PAY_NOW_PAYMENT_STATUS = "PAY_NOW_PAYMENT_STATUS";

    /**
     * Type values for the safety-net check result and its two outcomes.
     */
    public static final String SAFETY_NET_RESULT = "SAFETY_NET_RESULT";
    public static final String SAFETY_NET_SUCCESS = "SAFETY_NET_SUCCESS";
    public static final String SAFETY_NET_FAILURE = "SAFETY_NET_FAILURE";

    /**
     * The only non-string field; it stays null until setTimestamp is called.
     */
    private Date timestamp;
    private String app;
    private String type;
    private String uid;
    private String id;
    private String status;
    private String message;
    private String phoneModel;
    private String phoneOs;

    public String getApp() {
        return app;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneOs() {
        return phoneOs;
    }

    public String getStatus() {
        return status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneOs(String phoneOs) {
        this.phoneOs = phoneOs;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
