/*
 * Dialog-button handler that ends order processing on OrderPlacedActivity. It then either opens
 * CheckoutActivity and finishes the current activity, or simply goes back, depending on
 * goToCheckout set at construction. The clicked button index is ignored.
 */
package app.billdetails.observers;

import android.content.DialogInterface;
import android.content.Intent;

import network.dropshop.pachistaka.ui.checkout.view.CheckoutActivity;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPlacedExitListener implements DialogInterface.OnClickListener {
    public final OrderPlacedActivity activity;
    public final boolean goToCheckout;

    public OrderPlacedExitListener(final OrderPlacedActivity activity, final boolean goToCheckout) {
        this.activity = activity;
        this.goToCheckout = goToCheckout;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final OrderPlacedActivity activity = this.activity;
        final boolean goToCheckout = this.goToCheckout;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Reset on both paths, before the activity is left.
        activity.isProcessing = false;
        if (goToCheckout) {
            activity.startActivity(new Intent(activity, CheckoutActivity.class));
            activity.finish();
        }
        else {
            activity.onBackPressed();
        }
    }
}
