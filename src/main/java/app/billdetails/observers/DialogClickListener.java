/*
 * Handles a dialog button tap for either the bill-details fragment or the payment activity. The
 * constructor used fixes both the kind and the owner object. The button index is not read, so
 * every button this listener is set on behaves the same.
 */
package app.billdetails.observers;

import android.content.DialogInterface;

import java.util.Objects;

import app.callbacks.CheckoutListener;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickListener(BillDetailsFragment billDetailsFragment) {
        this.kind = 0;
        this.owner = billDetailsFragment;
    }

    public DialogClickListener(PaymentActivity paymentActivity) {
        this.kind = 1;
        this.owner = paymentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 1 comes from the PaymentActivity constructor and kind 0 from the
        // BillDetailsFragment one, and the owner is cast to match.
        int currentKind = this.kind;
        if (currentKind == 1) {
            PaymentActivity paymentActivity = (PaymentActivity) this.owner;
            int paymentFlag = PaymentActivity.DEFAULT_FLAG;
            Objects.requireNonNull(paymentActivity);
            dialogInterface.dismiss();
            // Closes the payment screen after the dialog is dismissed.
            paymentActivity.finish();
        } else if (currentKind == 0) {
            BillDetailsFragment billDetailsFragment = (BillDetailsFragment) this.owner;
            int billFlag = BillDetailsFragment.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(billDetailsFragment, "this$0");
            dialogInterface.dismiss();
            billDetailsFragment.isResumeRefresh = true;
            CheckoutListener checkoutListener = billDetailsFragment.paymentListener;
            Intrinsics.checkNotNull(checkoutListener);
            // Starts checkout with source CART_OVER_DUE and the fragment's pendingCredit as the
            // second argument, with empty strings and zeros for the rest. A null paymentListener
            // throws NullPointerException at the check above, after isResumeRefresh has already
            // been set.
            checkoutListener.onCheckoutConfirmed("CART_OVER_DUE", billDetailsFragment.pendingCredit, "", "", "", 0.0d, 0.0d);
        }
    }
}
