/*
 * Failure callback for Google Play services Tasks that logs the exception. There is one static
 * instance per caller, and the kind value selects the log tag and message. Kind 1 always writes a
 * warning with the exception attached. Kinds 0 and 2 (2 through default) build a message string
 * and write it with Log.e only when the check in their branch passes.
 */
package app.billdetails.observers;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogListener implements OnFailureListener {
    /**
     * 0 is CART_REMOVE, 1 is DYNAMIC_LINK and 2 is ADD_TO_CART; any other value behaves like 2.
     */
    public final int kind;
    public static final FailureLogListener ADD_TO_CART;
    public static final FailureLogListener CART_REMOVE;
    public static final FailureLogListener DYNAMIC_LINK;
    static {
        CART_REMOVE = new FailureLogListener(0);
        DYNAMIC_LINK = new FailureLogListener(1);
        ADD_TO_CART = new FailureLogListener(2);
    }

    public FailureLogListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(final Exception ex) {
        switch (this.kind) {
            default: {
                // The exception is not null-checked here; StringBuilder.append writes "null" for a
                // null exception.
                final StringBuilder sb2 = new StringBuilder("onFailure: ");
                sb2.append(ex);
                final String string2 = sb2.toString();
                Intrinsics.checkNotNullParameter(string2, "message");
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("AddToCart", string2);
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(ex, "e");
                Log.w("SplashScreenActivity", "getDynamicLink:onFailure", ex);
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(ex, "e");
                // The exception text follows with no separator, for example "onFailure:  failed to
                // remove cart itemsjava.io.IOException".
                final StringBuilder sb = new StringBuilder("onFailure:  failed to remove cart items");
                sb.append(ex);
                final String string = sb.toString();
                Intrinsics.checkNotNullParameter(string, "message");
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("OrderPlacedActivity", string);
                }
                return;
            }
        }
    }
}
