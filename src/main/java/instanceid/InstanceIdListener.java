/*
 * Notifies token listeners after a token request succeeds, but only when the token changed: each
 * listener in the instance's h collection gets onNewToken when there was no previous registration
 * or its a field differs from the new token.
 */
package instanceid;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a_2;

import java.util.Objects;

import s7.OnSuccessListener;

import zb.TokenCache;

public final class InstanceIdListener implements OnSuccessListener {
    public final FirebaseInstanceId instanceId;
    public final a_2.a_3 previousRegistration;

    public InstanceIdListener(FirebaseInstanceId firebaseInstanceId, a_2.a_3 registration) {
        this.instanceId = firebaseInstanceId;
        this.previousRegistration = registration;
    }

    @Override // s7.OnSuccessListener
    public final void onSuccess(Object obj) {
        FirebaseInstanceId firebaseInstanceId = this.instanceId;
        a_2.a_3 registration = this.previousRegistration;
        InstanceIdResult result = (InstanceIdResult) obj;
        // Fails fast with NullPointerException if built with a null instance.
        Objects.requireNonNull(firebaseInstanceId);
        String token = result.getToken();
        if (registration == null || !token.equals(registration.a)) {
            for (TokenCache.Listener listener : firebaseInstanceId.h) {
                listener.onNewToken(token);
            }
        }
    }
}
