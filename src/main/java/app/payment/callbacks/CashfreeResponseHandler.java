package app.payment.callbacks;

import android.util.Log;

import com.cashfree.pg.utils.PaymentChannel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.HashMap;
import java.util.Map;

import app.payment.cashfree.CashfreeSdk;
import app.payment.cashfree.UpiPaymentStarter;
import app.prefs.SharedPrefs;
import network.dropshop.pachistaka.BuildConfig;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

/**
 * Receives the Cashfree token that the getCfToken function made for the order, then starts the
 * checkout in the app the user picked. The outcome comes back to the payment screen's
 * onActivityResult.
 */
public final class CashfreeResponseHandler implements OnSuccessListener<HttpsCallableResult> {
    public final PaymentActivity activity;
    public final double amount;
    public final String orderId;
    // The payment method picked on the screen: GPAY, PHONEPE or UPI
    public final String paymentMode;

    public CashfreeResponseHandler(PaymentActivity activity, double amount, String orderId, String paymentMode) {
        this.activity = activity;
        this.amount = amount;
        this.orderId = orderId;
        this.paymentMode = paymentMode;
    }

    @Override
    public void onSuccess(HttpsCallableResult result) {
        Object data = result != null ? result.getData() : null;
        // The function answers with the token itself or with a map holding it under "cftoken".
        String token = data instanceof Map ? String.valueOf(((Map) data).get("cftoken")) : String.valueOf(data);
        activity.dismissLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // A payment of dues names no order: the function answers with the gateway order it made.
        Object gatewayOrderId = data instanceof Map ? ((Map) data).get("orderId") : null;
        params.put("orderId", gatewayOrderId != null ? String.valueOf(gatewayOrderId) : orderId);
        params.put("orderAmount", String.valueOf(amount));
        params.put("orderCurrency", "INR");
        params.put("customerPhone", String.valueOf(SharedPrefs.getPhoneNumber(activity)));
        params.put("customerEmail", String.valueOf(SharedPrefs.getEmail(activity)));
        // The gateway account comes with the token from the same function.
        params.put("appId", data instanceof Map ? String.valueOf(((Map) data).get("appId")) : null);
        String environment = "release".equals(BuildConfig.BUILD_TYPE) ? "PROD" : "TEST";
        Log.i("PaymentActivity", "CASHFREE: starting " + paymentMode + " for " + orderId);
        CashfreeSdk sdk = new CashfreeSdk();
        if ("GPAY".equals(paymentMode)) {
            // Falls back to plain UPI when Google Pay cannot pay by UPI on this device.
            sdk.checkGooglePayReady(activity, new UpiPaymentStarter(sdk, activity, params, token, environment));
        } else if ("PHONEPE".equals(paymentMode)) {
            sdk.startCheckout(activity, params, token, environment, PaymentChannel.PHONEPE);
        } else {
            sdk.startCheckout(activity, params, token, environment, PaymentChannel.UPI);
        }
    }
}
