// Stand-in for firebase-auth's internal token request of a signed-in user (the tree calls it
// auth.SignInRequest; Firebase Auth is not served): the user's token and requestData are sent,
// answers reach callback through callbacks.
package auth;

import com.google.firebase.auth.GetTokenResult;

public class SignInRequest {

    public final GetTokenResult user;

    public final Object requestData;

    public ResultCallback<SignInRequest> callback;

    public final Callbacks callbacks = e -> {
        if (callback != null) {
            callback.onFailure(e);
        }
    };

    public SignInRequest(GetTokenResult user, Object requestData) {
        this.user = user;
        this.requestData = requestData;
    }
}
