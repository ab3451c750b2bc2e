/*
 * Observes the create-order request made before an online payment from the bill details screen,
 * keeping the total, order id and payable amount it was built with. On success it first reports
 * discounts and balances to the fragment's billListener. It then passes the order to
 * paymentListener as a CART_PAY_NOW checkout, with the pay-now payment code if one is selected. On
 * failure it closes the loading dialog and shows an error dialog whose Retry button gets the same
 * order id, total and payable amount through PayNowDialogListener. Last, it logs the failure
 * event.
 */
package app.billdetails.observers;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

import app.observers.CallbackObserver;
import app.callbacks.CartDiscountListener;
import app.callbacks.CheckoutListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import network.dropshop.pachistaka.model.CouponsAndOffers;
import network.dropshop.pachistaka.model.CreateOrder;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;

public final class CreateOrderObserver extends CallbackObserver {

	public final BillDetailsFragment fragment;

	public final double total;

	public final String orderId;

	public final double amountPayable;

	public CreateOrderObserver(BillDetailsFragment billDetailsFragment, double d2, String str, double d3) {
		super();
		this.fragment = billDetailsFragment;
		this.total = d2;
		this.orderId = str;
		this.amountPayable = d3;
	}

	@Override
	public void onSuccess(Object o_) {
		// The response is only null-checked; none of its contents are read.
		Intrinsics.checkNotNullParameter((CreateOrder) o_, "createOrder");
		CartDiscountListener cartDiscountListener = fragment.billListener;
		// billListener and paymentListener must both be set before the order call returns, or
		// checkNotNull throws.
		Intrinsics.checkNotNull(cartDiscountListener);
		cartDiscountListener.onDiscountApplied("CartFrag", total, fragment.calculateOrderValue(), 0.0D, fragment.paymentMode, orderId, fragment.selectedDiscounts, fragment.creditAmount, fragment.walletBalance, "");
		CheckoutListener checkoutListener = fragment.paymentListener;
		Intrinsics.checkNotNull(checkoutListener);
		double d = total;
		String orderId = this.orderId;
		String code;
		// Without a selected pay-now payment, a null code is passed on.
		if (fragment.payNowPayment != null) {
			CouponsAndOffers.Data.Payment payment = fragment.payNowPayment;
			Intrinsics.checkNotNull(payment);
			code = payment.getCode();
		} else {
			code = null;
		}
		checkoutListener.onCheckoutConfirmed("CART_PAY_NOW", d, orderId, "", code, amountPayable, 0.0D);
	}

	@Override
	public void onError(Throwable e) {
		Intrinsics.checkNotNullParameter(e, "e");
		Activity activity = fragment.hostActivity;
		Intrinsics.checkNotNull(activity);
		LoadingDialog.dismissLoading(activity);
		BillDetailsFragment billDetailsFragment = fragment;
		String orderId1 = orderId;
		double total1 = total;
		double amountPayable1 = amountPayable;

		MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(billDetailsFragment.requireActivity());
		materialAlertDialogBuilder.setTitle("Something went wrong!");
		PayNowDialogListener retryListener = new PayNowDialogListener(billDetailsFragment, orderId1, total1, amountPayable1);
		materialAlertDialogBuilder.setPositiveButton("Retry", retryListener);

		AlertDialog dialog = materialAlertDialogBuilder.create();
		dialog.setMessage("Please try again.");
		// -2 is DialogInterface.BUTTON_NEGATIVE, so Cancel takes the negative slot with the shared
		// bill details listener.
		dialog.setButton(-2, "Cancel", DialogClickListener2.BILL_DETAILS);
		dialog.setOnShowListener(new AlertDialogShowListener(dialog, billDetailsFragment, 1));

		dialog.show();
		AppLogger.logAppEvent("CREATE_ORDER_PAY", "FAILED", e.getMessage());
	}
}
