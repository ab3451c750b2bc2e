// Stand-in for the Cashfree PG SDK 1.x (not served) Google Pay readiness service. Google Pay
// counts as ready when its app is installed and the request names UPI. Name as the tree uses it.
package services;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import callbacks.PaymentCallbackAdapter;

public class PaymentKeyService {
    public static final PaymentKeyService instance = new PaymentKeyService();

    static final String GPAY_PACKAGE = "com.google.android.apps.nbu.paisa.user";

    public Result isReadyToPay(Context context, String request) throws NoSuchAlgorithmException {
        // The request is logged by its digest, as the SDK keys its requests.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(request.getBytes());
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            id.append(String.format("%02x", digest[i]));
        }
        Log.d("PaymentKeyService", "isReadyToPay " + id);
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(GPAY_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return new Result(installed && request.contains("\"UPI\""));
    }

    /** The answer of one readiness check. */
    public static class Result {
        public final boolean ready;

        Result(boolean ready) {
            this.ready = ready;
        }

        public void addListener(PaymentCallbackAdapter listener) {
            listener.onResult(ready);
        }
    }
}
