/*
 * Keeps the views of the one-time-code screen in final fields set once by the constructor; it
 * finds no views itself, and callers reach the root through the public root field.
 */
package app.push2;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

/**
 * Binding of fragment_otp, the one-time-code screen: the root and each view in the field of the
 * same name.
 */
public final class OtpFragmentBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton btnSubmit;

    /**
     * OtpView from the com.mukesh library is the code entry field here, rather than a plain
     * EditText.
     */
    @NonNull
    public final OtpView edtOTP;

    @NonNull
    public final TextView entermobilenumbertxt;

    @NonNull
    public final TextView numberBlockedTextView;

    @NonNull
    public final TextView txtInvalidOTP;

    @NonNull
    public final TextView txtOTPNotReceived;

    @NonNull
    public final TextView txtTime;

    public OtpFragmentBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnSubmit,
                              @NonNull OtpView edtOTP, @NonNull TextView entermobilenumbertxt,
                              @NonNull TextView numberBlockedTextView, @NonNull TextView txtInvalidOTP,
                              @NonNull TextView txtOTPNotReceived, @NonNull TextView txtTime) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.edtOTP = edtOTP;
        this.entermobilenumbertxt = entermobilenumbertxt;
        this.numberBlockedTextView = numberBlockedTextView;
        this.txtInvalidOTP = txtInvalidOTP;
        this.txtOTPNotReceived = txtOTPNotReceived;
        this.txtTime = txtTime;
    }
}
