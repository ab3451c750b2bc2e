package app.callbacks4;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared failure handlers. Kind 0 always logs, kind 1 ignores the failure, and any other kind logs
 * only when an Intrinsics.areEqual check holds.
 */
public final class FailureLogger implements com.google.android.gms.tasks.OnFailureListener {

    public final int kind;

    @Override
    public final void onFailure(Exception it) {
        switch(this.kind) {
            case 0: {
                Log.e("Failed", "saasasasasas" + it);
                return;
            }

            case 1: {
                // failure is ignored
                return;
            }

            default: {
                String message = "onFailure: " + it;
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("AddToCart", message);
                }
                return;
            }
        }
    }

    public FailureLogger(int kind) {
        super();
        this.kind = kind;
    }


    public static final FailureLogger nonServiceableFailure = new FailureLogger(0);
    public static final FailureLogger recentTransactionsFailure = new FailureLogger(1);
    public static final FailureLogger addToCartFailure = new FailureLogger(2);
}
