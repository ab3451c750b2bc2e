package verification;

import android.util.Log;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

/**
 * Watches the shop's newest payment record. The first record that shows up after the payment
 * started verifies it: the timer stops, loading closes and the payment is finished.
 */
public final class PaymentVerificationListener implements EventListener<QuerySnapshot> {
    public final PaymentActivity activity;

    public PaymentVerificationListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        if (error != null) {
            Log.w("PaymentActivity", "payment verification failed", error);
            return;
        }
        // An empty result means the record has not arrived yet; the timer keeps waiting.
        if (value == null || value.isEmpty()) {
            return;
        }
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        if (activity.verifyListener != null) {
            activity.verifyListener.remove();
        }
        activity.dismissLoadingDialog();
        activity.finishPayment();
    }
}
