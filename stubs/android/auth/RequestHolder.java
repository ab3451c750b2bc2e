// Stand-in for firebase-auth's internal API request (the tree calls it auth.RequestHolder;
// Firebase Auth is not served): requestData is sent, answers reach callback through callbacks.
package auth;

public class RequestHolder {

    public final Object requestData;

    public ResultCallback<RequestHolder> callback;

    public final Callbacks callbacks = e -> {
        if (callback != null) {
            callback.onFailure(e);
        }
    };

    public RequestHolder(Object requestData) {
        this.requestData = requestData;
    }
}
