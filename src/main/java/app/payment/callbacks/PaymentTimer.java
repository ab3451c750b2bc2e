package app.payment.callbacks;

import android.os.CountDownTimer;

import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

/**
 * Bounds the wait for the payment record after the gateway reported success. When it runs out the
 * loading dialog closes and the payment is finished as the gateway reported it; onStop cancels it.
 */
public final class PaymentTimer extends CountDownTimer {
    public final PaymentActivity activity;

    public PaymentTimer(PaymentActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.verifyListener != null) {
            activity.verifyListener.remove();
        }
        activity.dismissLoadingDialog();
        activity.finishPayment();
    }
}
