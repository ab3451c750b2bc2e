package handlers;

import android.util.Log;

import com.mukesh.OnOtpCompletionListener;

/**
 * Shared listener instances. OTP_COMPLETION only logs the completed code on local and staging
 * builds; the submit button stays the way to sign in.
 */
public final class CompletionListeners implements OnOtpCompletionListener {

    public static final CompletionListeners OTP_COMPLETION = new CompletionListeners();

    @Override
    public void onOtpCompleted(String otp) {
        if ("release".equals("local") || "release".equals("staging")) {
            Log.d("onOtpCompleted=>", otp);
        }
    }
}
