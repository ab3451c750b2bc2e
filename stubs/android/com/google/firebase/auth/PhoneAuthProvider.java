// Stand-in for com.google.firebase.auth.PhoneAuthProvider: asks the stand-in backend to make an
// SMS code (the backend prints it) and builds credentials from the code the user types.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonObject;

import java.io.IOException;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";
    public static final String PHONE_SIGN_IN_METHOD = "phone";

    private final FirebaseAuth auth;

    private PhoneAuthProvider(FirebaseAuth auth) {
        this.auth = auth;
    }

    public static PhoneAuthProvider getInstance() {
        return new PhoneAuthProvider(FirebaseAuth.getInstance());
    }

    public static PhoneAuthProvider getInstance(FirebaseAuth auth) {
        return new PhoneAuthProvider(auth);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        if (smsCode == null || smsCode.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * Sends the code: onCodeSent gets the verification id on the main thread, and after the
     * options' timeout onCodeAutoRetrievalTimeOut follows (no SMS is read automatically).
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        StandInBackend.execute(() -> {
            String verificationId = null;
            FirebaseException failure = null;
            try {
                JsonObject body = new JsonObject();
                // Every call asks the backend for a new code and the options' forceResendingToken
                // is never read; Firebase does not send a second SMS for the same number before
                // the timeout unless that token is given.
                body.addProperty("phone", options.phoneNumber);
                verificationId = StandInBackend.post("auth/sendCode", body).get("verificationId").getAsString();
            } catch (StandInBackend.BackendException e) {
                if ("too-many-requests".equals(e.error)) failure = new FirebaseTooManyRequestsException(e.getMessage());
                else if ("invalid-phone-number".equals(e.error)) failure = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER", e.getMessage());
                else failure = new FirebaseAuthException("ERROR_INTERNAL_ERROR", e.getMessage());
            } catch (IOException | RuntimeException e) {
                failure = new FirebaseException("A network error has occurred: " + e.getMessage(), e);
            }
            final String id = verificationId;
            final FirebaseException error = failure;
            StandInBackend.postMain(() -> {
                if (error != null) {
                    callbacks.onVerificationFailed(error);
                    return;
                }
                callbacks.onCodeSent(id, new ForceResendingToken());
                StandInBackend.postMainDelayed(() -> callbacks.onCodeAutoRetrievalTimeOut(id), options.timeoutMillis);
            });
        });
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }

    /** Passed back through setForceResendingToken to resend a code. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
