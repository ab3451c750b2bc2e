// Stand-in for the MoEngage RTT module's user-in-segment answer (the tree calls it
// triggerapi.UisData). The SDK is not served.
package triggerapi;

import org.json.JSONObject;

public class UisData {

    public final boolean userInSegment;
    public final boolean showNotification;
    public final JSONObject payload;

    public UisData(boolean userInSegment, boolean showNotification, JSONObject payload) {
        this.userInSegment = userInSegment;
        this.showNotification = showNotification;
        this.payload = payload;
    }
}
