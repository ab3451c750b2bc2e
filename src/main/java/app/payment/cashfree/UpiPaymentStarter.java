/*
 * A PaymentCallback that holds one set of checkout arguments and replays them into
 * CashfreeSdk.startCheckout. startGooglePay picks the GPAY channel and startUpi picks the UPI
 * channel.
 */
package app.payment.cashfree;

import android.app.Activity;

import com.cashfree.pg.utils.PaymentChannel;

import callbacks.PaymentCallback;

import java.util.Map;

public class UpiPaymentStarter implements PaymentCallback {

    public final CashfreeSdk sdk;
    public final Activity activity;
    /**
     * startCheckout may put testUPIPaymentMode into this raw map, so it must be mutable.
     */
    public final Map params;
    public final String token;
    public final String environment;

    public UpiPaymentStarter(CashfreeSdk sdk, Activity activity, Map params, String token, String environment) {
        this.sdk = sdk;
        this.activity = activity;
        this.params = params;
        this.token = token;
        this.environment = environment;
    }

    @Override
    public void startGooglePay() {
        sdk.startCheckout(activity, params, token, environment, PaymentChannel.GPAY);
    }

    @Override
    public void startUpi() {
        sdk.startCheckout(activity, params, token, environment, PaymentChannel.UPI);
    }
}
