// Stand-in for the Cashfree PG SDK 1.x (not served) listener on the Google Pay readiness check:
// ready goes to Google Pay, anything else to plain UPI. Name as the tree uses it.
package callbacks;

public class PaymentCallbackAdapter {
    public final PaymentCallback callback;

    public PaymentCallbackAdapter(PaymentCallback callback) {
        this.callback = callback;
    }

    public void onResult(boolean ready) {
        if (ready) {
            callback.startGooglePay();
        } else {
            callback.startUpi();
        }
    }
}
