/*
 * Closes the order details loading dialog when a Task fails, so the dialog does not stay up after
 * a failure; the default type also builds a message from the exception.
 */
package orderdetails;

import android.util.Log;

import app.helpers.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;
import com.google.android.gms.tasks.OnFailureListener;

public final class OrderFailureListener implements OnFailureListener {
    public final int type;
    public final OrderDetailsFrag fragment;

    @Override
    public final void onFailure(Exception exc) {
        // Type 0 only dismisses the dialog; any other value takes the default branch.
        switch (this.type) {
            default: {
                OrderDetailsFrag frag = this.fragment;
                String message = "onFailure: " + exc;
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("OrderDetailsFrag", message);
                }
                // Dismissal is skipped when the fragment holds no activity.
                if (frag.activity != null) {
                    LoadingDialog.dismissLoading(frag.activity);
                }
                break;
            }
            case 0: {
                OrderDetailsFrag frag = this.fragment;
                if (frag.activity != null) {
                    LoadingDialog.dismissLoading(frag.activity);
                }
                break;
            }
        }
    }

    public OrderFailureListener(OrderDetailsFrag fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
