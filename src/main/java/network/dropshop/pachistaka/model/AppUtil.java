package network.dropshop.pachistaka.model;

/**
 * Only the maintenance fields have setters; the others stay 0, false or null unless something
 * fills them without a setter.
 */
public class AppUtil {
    private int deliveryDays;
    private int returnDays;
    private int minVersion;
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

}
