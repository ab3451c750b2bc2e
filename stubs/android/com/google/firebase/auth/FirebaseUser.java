// Stand-in for com.google.firebase.auth.FirebaseUser (the signed-in account; tokens come from the stand-in backend).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(FirebaseAuth auth, String uid, String phoneNumber) {
        this.auth = auth;
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProviderId() {
        return "firebase";
    }

    public boolean isAnonymous() {
        return false;
    }

    /** The backend's ID token for this user; forceRefresh asks the backend for a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!uid.equals(auth.currentUid())) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "This user is no longer signed in."));
        }
        return auth.idToken(forceRefresh);
    }

    /** The user's current ID token as last issued (named as the app's tree names it). */
    public String l1() {
        return auth.prefs().getString("token", null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseUser && ((FirebaseUser) o).uid.equals(uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
