// Stand-in for com.google.firebase.auth.FirebaseAuth: phone sign-in against the stand-in backend;
// the signed-in user is kept in the app's SharedPreferences so a restarted activity still sees it.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonObject;

import java.io.IOException;

public class FirebaseAuth {
    private static final String PREFS = "com.google.firebase.auth.standin";

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /**
     * The app argument is ignored and every app gets the one shared instance, unlike Firebase,
     * which keeps one FirebaseAuth per app.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    SharedPreferences prefs() {
        return StandInBackend.appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    String currentUid() {
        return prefs().getString("uid", null);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        SharedPreferences p = prefs();
        String uid = p.getString("uid", null);
        return uid == null ? null : new FirebaseUser(this, uid, p.getString("phone", null));
    }

    public String getUid() {
        return currentUid();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Only phone credentials sign in here; Firebase also accepts e-mail, federated-provider
        // and other credential types.
        if (!(credential instanceof PhoneAuthCredential)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Only phone sign-in is available."));
        }
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        return StandInBackend.call(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("verificationId", phone.verificationId);
            body.addProperty("code", phone.smsCode);
            JsonObject answer;
            try {
                answer = StandInBackend.post("auth/signIn", body);
            } catch (StandInBackend.BackendException e) {
                if ("invalid-verification-code".equals(e.error)) {
                    throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", e.getMessage());
                }
                if ("session-expired".equals(e.error) || "invalid-verification-id".equals(e.error)) {
                    throw new FirebaseAuthInvalidCredentialsException("ERROR_SESSION_EXPIRED", e.getMessage());
                }
                throw new FirebaseAuthException("ERROR_INTERNAL_ERROR", e.getMessage());
            } catch (IOException e) {
                throw new com.google.firebase.FirebaseException("A network error has occurred: " + e.getMessage(), e);
            }
            prefs().edit()
                    .putString("uid", answer.get("uid").getAsString())
                    .putString("phone", answer.get("phone").getAsString())
                    .putString("token", answer.get("token").getAsString())
                    .putString("refresh", answer.get("refresh").getAsString())
                    .commit();
            final FirebaseUser user = getCurrentUser();
            return (AuthResult) () -> user;
        });
    }

    public void signOut() {
        prefs().edit().clear().commit();
    }

    Task<GetTokenResult> idToken(boolean forceRefresh) {
        SharedPreferences p = prefs();
        final String uid = p.getString("uid", null);
        final String token = p.getString("token", null);
        final String refresh = p.getString("refresh", null);
        if (uid == null) {
            return Tasks.forException(new FirebaseNoSignedInUserException("Please sign in before trying to get a token."));
        }
        // A stored token is handed back without any look at its expiry, whereas Firebase refreshes
        // a token that has expired or is about to, even when forceRefresh is false.
        if (!forceRefresh && token != null) {
            return Tasks.forResult(new GetTokenResult(token));
        }
        return StandInBackend.call(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("uid", uid);
            body.addProperty("refresh", refresh);
            String fresh;
            try {
                fresh = StandInBackend.post("auth/token", body).get("token").getAsString();
            } catch (StandInBackend.BackendException e) {
                throw new FirebaseAuthException("ERROR_USER_TOKEN_EXPIRED", e.getMessage());
            } catch (IOException e) {
                throw new com.google.firebase.FirebaseException("A network error has occurred: " + e.getMessage(), e);
            }
            SharedPreferences prefs = prefs();
            if (uid.equals(prefs.getString("uid", null))) prefs.edit().putString("token", fresh).commit();
            return new GetTokenResult(fresh);
        });
    }
}
