// Stand-in for the MoEngage SDK's device opt-out preferences (the tree calls it
// model.DevicePreferences). Not served.
package model;

public class DevicePreferences {

    public final boolean trackingOptedOut;
    public final boolean inAppOptedOut;
    public final boolean pushOptedOut;

    public DevicePreferences(boolean trackingOptedOut, boolean inAppOptedOut, boolean pushOptedOut) {
        this.trackingOptedOut = trackingOptedOut;
        this.inAppOptedOut = inAppOptedOut;
        this.pushOptedOut = pushOptedOut;
    }
}
