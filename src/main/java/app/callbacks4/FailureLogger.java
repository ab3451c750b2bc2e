package app.callbacks4;

import android.util.Log;

/**
 * Shared failure handlers. Kind 0 always logs, kind 1 ignores the failure, and any other kind logs
 * only when an rf.c_2 check holds.
 */
public final class FailureLogger implements s7.d_2 {

    public final int kind;

    @Override
    public final void a(Exception it) {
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
                if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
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
