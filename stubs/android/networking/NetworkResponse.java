// Stand-in for the MoEngage SDK's REST response (status code and body text); the tree calls it
// networking.NetworkResponse (also http.HttpResponse). The SDK is not served.
package networking;

public class NetworkResponse {

    // -1 when no server answered
    public final int statusCode;

    // the body text, or null
    public final Object body;

    public NetworkResponse(int statusCode, Object body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
