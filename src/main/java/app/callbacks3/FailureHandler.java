/*
 * Failure callbacks for Play services tasks, with one preset instance per screen, each told apart
 * by kind. onFailure switches on kind. The splash handler ignores the exception. The home and
 * non-serviceable handlers always log it, and the products handler prints its stack trace. The
 * token and new-activity handlers build a message but log it only when the fixed build name equals
 * local or staging.
 */
package app.callbacks3;

import android.util.Log;

import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.home.view.NonServiceableActivity;
import network.dropshop.pachistaka.ui.product.view.ProductsFrag;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {

    public static final FailureHandler HOME;
    public static final FailureHandler NEW;
    public static final FailureHandler NON_SERVICEABLE;
    public static final FailureHandler PRODUCTS;
    public static final FailureHandler SPLASH;
    public static final FailureHandler TOKEN;

    /**
     * Chooses the branch in onFailure: 0 splash, 1 token, 2 home, 3 new activity, 4
     * non-serviceable, and any other value products.
     */
    public final int kind;

    static {
        // Each preset is created once when the class loads and can be shared across tasks, since
        // its only state is the final kind.
        SPLASH = new FailureHandler(0);
        TOKEN = new FailureHandler(1);
        HOME = new FailureHandler(2);
        NEW = new FailureHandler(3);
        NON_SERVICEABLE = new FailureHandler(4);
        PRODUCTS = new FailureHandler(5);
    }

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    
    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0: {
                // A splash failure is dropped without any logging.
                int i = SplashScreenActivity.INIT_MARKER;
                return;
            }
            case 1: {
                int i = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(exc, "e");
                // String.valueOf on the exception gives its toString, the class name plus message,
                // e.g. TOKEN ADDING java.io.IOException: timeout.
                final String message = "TOKEN ADDING ".concat(String.valueOf(exc));
                final String tag = "FAILURE";

                Intrinsics.checkNotNullParameter(message, "message");
                // Both operands are fixed strings, so with the build name written as release this
                // test is false and the message is not logged.
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e(tag, message);
                    return;
                }
                return;
            }
            case 2: {
                int i = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(exc, "e");
                // Passing the exception as the third argument makes Log.e append its stack trace.
                Log.e("HomeFragment", "onFailure: ", exc);
                return;
            }
            case 3: {
                int i = NewActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(exc, "e");
                final String message = " onFailure: " + exc;

                final String tag = "network.dropshop.pachistaka.ui.home.view.NewActivity";
                Intrinsics.checkNotNullParameter(message, "message");
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e(tag, message);
                    return;
                }
                return;
            }
            case 4: {
                int i = NonServiceableActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(exc, "e");
                // Only the exception's toString is appended here, so no stack trace is logged.
                Log.e("asasaxax", "Failed" + exc);
                return;
            }
            default: {
                int i = ProductsFrag.START_POSITION;
                Intrinsics.checkNotNullParameter(exc, "obj");
                // Prints to standard error rather than through Log with a tag.
                exc.printStackTrace();
                return;
            }
        }
    }
}
