/*
 * Handles the pay-now dialog button: it closes the dialog, then asks the bill-details fragment to
 * create the order with the captured order id, amount, total and the source PAY_NOW.
 */
package app.billdetails.observers;

import android.content.DialogInterface;

import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PayNowDialogListener implements DialogInterface.OnClickListener {
    public final BillDetailsFragment fragment;
    public final double grandTotal;
    public final double orderAmount;
    public final String orderId;

    public PayNowDialogListener(BillDetailsFragment billDetailsFragment, String currentOrderId, double amount, double total) {
        this.fragment = billDetailsFragment;
        this.orderId = currentOrderId;
        this.orderAmount = amount;
        this.grandTotal = total;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BillDetailsFragment billDetailsFragment = this.fragment;
        String currentOrderId = this.orderId;
        double amount = this.orderAmount;
        double total = this.grandTotal;
        int defaultFlag = BillDetailsFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(billDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(currentOrderId, "$orderId");
        // The dialog is dismissed before order creation starts. PAY_NOW is one of the two sources
        // for which CreateOrderSuccessListener sends creditUsed as 0.
        dialogInterface.dismiss();
        billDetailsFragment.createOrderWithToken(currentOrderId, amount, total, "PAY_NOW");
    }
}
