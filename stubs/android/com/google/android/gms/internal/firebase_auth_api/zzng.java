// Stand-in for firebase-auth's internal request wrapping an email credential
// (com.google.android.gms.internal.firebase_auth_api.zzng); Firebase Auth is not served.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.EmailAuthCredential;

public class zzng {

    public final EmailAuthCredential credential;

    public zzng(EmailAuthCredential credential) {
        this.credential = credential;
    }

    @Override
    public String toString() {
        return "zzng{" + credential + "}";
    }
}
