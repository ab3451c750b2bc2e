// Stand-in for firebase-auth's internal token request body
// (com.google.android.gms.internal.firebase_auth_api.zzmm); Firebase Auth is not served.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmm {

    public final String token;

    public final Object requestData;

    public zzmm(String token, Object requestData) {
        this.token = token;
        this.requestData = requestData;
    }

    @Override
    public String toString() {
        return "zzmm{" + requestData + "}";
    }
}
