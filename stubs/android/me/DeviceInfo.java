// Stand-in for the MoEngage SDK's device info model (the tree calls it me.DeviceInfo, also
// device.DeviceInfo). The SDK is not served.
package me;

public class DeviceInfo {

    public final String manufacturer;
    public final String model;
    public final int osVersion;

    public DeviceInfo(String manufacturer, String model, int osVersion) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
    }

    @Override
    public String toString() {
        return "DeviceInfo{manufacturer=" + manufacturer + ", model=" + model + ", osVersion=" + osVersion + "}";
    }
}
