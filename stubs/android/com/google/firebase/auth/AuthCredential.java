// Stand-in for com.google.firebase.auth.AuthCredential (a credential handed to signInWithCredential).
package com.google.firebase.auth;

public abstract class AuthCredential {

    AuthCredential() {
    }

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
