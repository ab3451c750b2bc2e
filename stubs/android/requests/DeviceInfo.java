// Stand-in for the MoEngage SDK's base request (app id and device unique id sent with every
// call); the tree calls it requests.DeviceInfo. The SDK is not served.
package requests;

public class DeviceInfo {

    public String appId;

    public String uniqueId;

    // a jsonutil.JsonBuilder with the default query params
    public Object queryParamsBuilder = new jsonutil.JsonBuilder(0);

    public DeviceInfo(String appId, String uniqueId) {
        this.appId = appId;
        this.uniqueId = uniqueId;
    }

    // Copies the base fields of another request.
    public DeviceInfo(DeviceInfo request) {
        this(request.appId, request.uniqueId);
        this.queryParamsBuilder = request.queryParamsBuilder;
    }
}
