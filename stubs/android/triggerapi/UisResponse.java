// Stand-in for the MoEngage RTT module's user-in-segment response (the tree calls it
// triggerapi.UisResponse). The SDK is not served.
package triggerapi;

public class UisResponse {

    public final boolean isSuccessful;
    public final UisData data;

    public UisResponse(boolean isSuccessful, UisData data) {
        this.isSuccessful = isSuccessful;
        this.data = data;
    }

    // The int is the Kotlin default-argument mask of the SDK's constructor; it changes nothing.
    public UisResponse(boolean isSuccessful, UisData data, int mask) {
        this(isSuccessful, data);
    }
}
