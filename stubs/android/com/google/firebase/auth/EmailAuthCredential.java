// Stand-in for com.google.firebase.auth.EmailAuthCredential (an e-mail credential). The fields u
// (the signed-in user's ID token) and v (set when the credential re-authenticates that user) keep
// the names the app's tree uses for them.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    public String u;
    public boolean v;

    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    public String getSignInMethod() {
        return "emailLink";
    }
}
