/*
 * Countdown started by sendOtp that updates txtTime once per second with the seconds left and
 * shows the resend link when it ends.
 */
package app.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.push2.OtpFragmentBinding;

public final class ResendTimer extends CountDownTimer {

    public final OtpFragment fragment;

    public ResendTimer(OtpFragment otpFragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = otpFragment;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        OtpFragment.showResendOption(this.fragment);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        String valueOf;
        TextView textView;
        // With a 61000 ms start, ticks at or above 60000 show 1:00; below that, for example at
        // 45300 ms, the int cast followed by division by 1000 gives 45.
        if (millisUntilFinished >= 60000) {
            OtpFragmentBinding otpFragmentBinding = this.fragment.binding;
            textView = (TextView) otpFragmentBinding.txtTime;
            valueOf = "1:00";
        } else {
            valueOf = String.valueOf((int) millisUntilFinished / 1000);
            OtpFragmentBinding otpFragmentBinding2 = this.fragment.binding;
            textView = (TextView) otpFragmentBinding2.txtTime;
        }
        textView.setText(valueOf);
    }
}
