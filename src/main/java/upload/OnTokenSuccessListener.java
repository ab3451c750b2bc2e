package upload;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.service.MyFirebaseMessagingService;

/**
 * Success half of the FCM token write to the retailer document; it only logs, and only for local
 * or staging builds, like TokenFailureListener.
 */
public class OnTokenSuccessListener implements OnSuccessListener<Void> {

    public final String token;

    /**
     * The service argument is not stored.
     */
    public OnTokenSuccessListener(MyFirebaseMessagingService service, String token) {
        this.token = token;
    }

    @Override
    public void onSuccess(Void unused) {
        String out = "TOKEN ADDED " + token;
        if (Intrinsics.areEqual("release", "local") ||
                Intrinsics.areEqual("release", "staging")) {
            Log.e("SUCCESS", out);
        }
    }
}
