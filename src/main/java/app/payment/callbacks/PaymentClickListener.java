package app.payment.callbacks;

import android.view.View;

import com.google.android.gms.tasks.Tasks;

import app.helpers.ToastUtils;
import app.ui.listeners.TaskResultHandler;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

/**
 * Buttons of the payment screen: kind 0 is back, 1 is pay dues (or Proceed for the cart).
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final PaymentActivity activity;
    public final int kind;

    public PaymentClickListener(PaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        // A method must be picked first; the radios record it in paymentId.
        if (activity.paymentId == null) {
            ToastUtils.showStyledToast(activity, "Select a payment method", 0);
            return;
        }
        activity.showLoading("Processing");
        // TaskResultHandler then asks for the Cashfree token of this order and amount.
        Tasks.forResult((Void) null).addOnSuccessListener(new TaskResultHandler(activity, activity.orderId));
    }
}
