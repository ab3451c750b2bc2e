// Stand-in for firebase-auth's internal answer channel of one request (the tree reaches it as
// the request's "callbacks"; Firebase Auth is not served).
package auth;

public interface Callbacks {

    void onFailure(Exception e);
}
