/*
 * Clickable part of the "not received" text that requests a new code for the fragment's stored
 * number; it is drawn in the app's button color, without an underline.
 */
package app.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.push2.OtpFragmentBinding;

import network.dropshop.pachistaka.R;

public final class ResendSpan extends ClickableSpan {

    public final OtpFragment fragment;

    public ResendSpan(OtpFragment otpFragment) {
        this.fragment = otpFragment;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        CharSequence charSequence = this.fragment.phoneNumber;
        // Ignores taps while phoneNumber is null or empty; otherwise it hides the blocked and
        // not-received messages (8 is GONE) and calls sendOtp, which restarts the countdown.
        if ((charSequence != null ? charSequence.length() : 0) > 0) {
            OtpFragmentBinding otpFragmentBinding = this.fragment.binding;
            ((TextView) otpFragmentBinding.numberBlockedTextView).setVisibility(8);
            OtpFragmentBinding otpFragmentBinding2 = this.fragment.binding;
            ((TextView) otpFragmentBinding2.txtOTPNotReceived).setVisibility(8);
            OtpFragment otpFragment = this.fragment;
            String str = otpFragment.phoneNumber;
            otpFragment.sendOtp(str);
        }
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // requireActivity throws if the fragment is detached when the span is drawn.
        textPaint.setColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.get_started_button_color));
        textPaint.setUnderlineText(false);
    }
}
