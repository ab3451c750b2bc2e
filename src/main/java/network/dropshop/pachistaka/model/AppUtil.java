/*
 * Holds the app-wide settings as plain mutable fields. Unset ints read 0, unset booleans read
 * false and the message reads null.
 */
package network.dropshop.pachistaka.model;

/**
 * The app-wide settings of Firestore utils/app.
 */
public class AppUtil {
    /**
     * Delivery and return periods are whole numbers of days and default to 0.
     */
    private int deliveryDays;
    private int returnDays;
    /**
     * An int, so any comparison against it uses whole numbers; an unset value of 0 is below any
     * positive number.
     */
    private int minVersion;
    /**
     * The flag and its message are set separately, so the message can be null while the flag is
     * true.
     */
    private boolean underMaintenance;
    private String underMaintenanceMsg;
    private boolean creditEnabled;

    public boolean isCreditEnabled() {
        return creditEnabled;
    }

    public int getDeliveryDays() {
        return deliveryDays;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getReturnDays() {
        return returnDays;
    }

    public String getUnderMaintenanceMsg() {
        return underMaintenanceMsg;
    }

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

    public void setUnderMaintenance(boolean underMaintenance) {
        this.underMaintenance = underMaintenance;
    }

    public void setUnderMaintenanceMsg(String underMaintenanceMsg) {
        this.underMaintenanceMsg = underMaintenanceMsg;
    }

    public void setDeliveryDays(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public void setReturnDays(int returnDays) {
        this.returnDays = returnDays;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setCreditEnabled(boolean creditEnabled) {
        this.creditEnabled = creditEnabled;
    }

}
