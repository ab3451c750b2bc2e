// Stand-in for com.google.firebase.auth.GetTokenResult (an ID token issued by the stand-in backend).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
