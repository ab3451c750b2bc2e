/*
 * Handles the create-order response on the order placed screen by its string code. "200" moves on
 * to fetchOrderStatus. "400" hides the progress bar and shows a minimum-order alert built from the
 * activity's minOrderValue. Any other code, or a failed call, hides progress, closes the loading
 * dialog, shows a retryable error dialog and clears isProcessing.
 */
package app.billdetails.observers;

import android.util.Log;

import app.helpers.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

import app.observers.CallbackObserver;
import utils.CurrencyUtils;

import network.dropshop.pachistaka.model.CreateOrder;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;

public final class OrderPlacedObserver extends CallbackObserver {

	public final OrderPlacedActivity activity;

	public OrderPlacedObserver(OrderPlacedActivity orderPlacedActivity) {
		super();
		this.activity = orderPlacedActivity;
	}

	@Override
	public void onSuccess(Object createOrderObj) {
		CreateOrder createOrder = (CreateOrder) createOrderObj;
		Intrinsics.checkNotNullParameter(createOrder, "createOrder");
		String code = createOrder.getCode();
		if (code != null && Intrinsics.areEqual(code, "200")) {
			OrderPlacedActivity orderPlacedActivity = activity;
			orderPlacedActivity.fetchOrderStatus();
		} else if (code != null && Intrinsics.areEqual(code, "400")) {
			// 8 is View.GONE.
			activity.progressBar.setVisibility(8);
			OrderPlacedActivity activity = this.activity;
			StringBuilder _sb = new StringBuilder("You must have a minimum order amount of ");
			_sb.append(this.activity.getString(network.dropshop.pachistaka.R.string.symbol_rupee));
			Long timestamp = this.activity.minOrderValue;
			// minOrderValue must be set before a 400 response arrives, or checkNotNull throws.
			Intrinsics.checkNotNull(timestamp);
			_sb.append(CurrencyUtils.formatTwoDecimalPlaces(timestamp.longValue()));
			_sb.append(" to place your order.");

			// This path leaves isProcessing and the loading dialog as they are.
			OrderPlacedActivity.showAlert(activity, "Minimum order amount!", _sb.toString(), "Go to cart", true);
		} else {
			activity.progressBar.setVisibility(8);
			LoadingDialog.dismissLoading(activity);
			activity.showErrorDialog("Order Failed", "Please Try Again", "Try Again", "Go Back");
			activity.isProcessing = false;
		}
	}

	@Override
	public void onError(Throwable e) {
		Intrinsics.checkNotNullParameter(e, "e");
		activity.progressBar.setVisibility(8);
		LoadingDialog.dismissLoading(activity);
		String msg = "onFailure: " + e;
		// The message can't be null here, since it is built by concatenation.
		Intrinsics.checkNotNullParameter(msg, "message");
		if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
			Log.e("ODSSSS", msg);
		}
		activity.showErrorDialog("Order Failed", "Please Try Again", "Try Again", "Go Back");
		activity.isProcessing = false;
	}
}
