/*
 * Shared dialog click handlers that only close the dialog, with one instance each for the
 * bill-details, cart and payment screens. The kind stored in each instance picks the branch, but
 * every branch dismisses the dialog. The cart branch also checks that the dialog is non-null
 * first.
 */
package app.billdetails.observers;

import android.content.DialogInterface;

import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Kinds 0, 1 and 2 match the branches in onClick, and any other kind falls into the last
     * branch.
     */
    public static final DismissDialogListener BILL_DETAILS = new DismissDialogListener(0);
    public static final DismissDialogListener CART = new DismissDialogListener(1);
    public static final DismissDialogListener PAYMENT = new DismissDialogListener(2);
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentKind = this.kind;
        if (currentKind == 0) {
            int billFlag = BillDetailsFragment.DEFAULT_FLAG;
            dialogInterface.dismiss();
        } else if (currentKind == 1) {
            int cartFlag = CartFragment.DEFAULT_INT;
            Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
            dialogInterface.dismiss();
        } else {
            int paymentFlag = PaymentActivity.DEFAULT_FLAG;
            dialogInterface.dismiss();
        }
    }
}
