/*
 * Drives phone-number verification by SMS code: it sends a code to the number passed in its
 * arguments, counts down to a resend link, lets the user type a six-digit code and signs in with
 * the resulting credential. onCreateView binds the views, creates the FirebaseAuth instance and,
 * given a non-empty phoneNumber argument, calls sendOtp. sendOtp starts a ResendTimer and passes
 * the callbacks field to PhoneAuthProvider. Those callbacks either store the verification id, or
 * fill in an auto-retrieved code and sign in, or show the resend link through showResendOption,
 * which ResendTimer and ResendSpan also call. Most steps write a log document through logEvent.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import app.push2.OtpFragmentBinding;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.mukesh.OtpView;

import handlers.CompletionListeners;

import app.helpers.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.ui.listeners.ClickHandler;

import app.callbacks4.TopicListener;

import network.dropshop.pachistaka.R;

import app.billdetails.observers.TaskCompleteListener;


import app.util.AppUtils;


public final class OtpFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach; onCreateView reads it for the keyboard service and onCodeSent uses it for
     * the toast.
     */
    public Activity activity;
    public FirebaseAuth auth;
    public OtpFragmentBinding binding;
    /**
     * Holds the running ResendTimer; sendOtp cancels any earlier one before starting a new one,
     * and onDestroyView cancels it and clears the field.
     */
    public CountDownTimer countDownTimer;
    public Listener listener;
    /**
     * The number without a country code, read from the arguments; sendOtp adds the +91 prefix, and
     * ResendSpan resends only while this is non-empty.
     */
    public String phoneNumber;
    /**
     * Set by onCodeSent to the id of the most recently sent code; each later send overwrites it.
     */
    public String verificationId;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Passed to every verifyPhoneNumber request made by sendOtp; each callback writes to
     * this.binding, so the views are expected to exist when it runs.
     */
    public final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeAutoRetrievalTimeOut(String str) {
            super.onCodeAutoRetrievalTimeOut(str);
            OtpFragment otpFragment = OtpFragment.this;
            otpFragment.logEvent(otpFragment.phoneNumber, "otp_requested", "TIMEOUT", "Code Auto Retrieval TimeOut");
            OtpFragment.showResendOption(OtpFragment.this);
        }

        @Override
        public void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            String message = "onCodeSent: verification id: " + str;
            if ("release".equals("local") || "release".equals("staging")) {
                Log.e("LoginVerifyCodeFrag", message);
            }
            OtpFragment.this.verificationId = str;
            OtpFragmentBinding otpFragmentBinding = OtpFragment.this.binding;
            ((MaterialButton) otpFragmentBinding.btnSubmit).setText(R.string.submit);
            OtpFragmentBinding otpFragmentBinding2 = OtpFragment.this.binding;
            ((MaterialButton) otpFragmentBinding2.btnSubmit).setEnabled(true);
            ToastUtils.showStyledToast(OtpFragment.this.activity, "OTP sent", 1);
            OtpFragment otpFragment = OtpFragment.this;
            otpFragment.logEvent(otpFragment.phoneNumber, "otp_result", "SUCCESS", "Code Sent");
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            String message = "onVerificationCompleted: sms code" + phoneAuthCredential.getSmsCode();
            if ("release".equals("local") || "release".equals("staging")) {
                Log.e("LoginVerifyCodeFrag", message);
            }
            String str = phoneAuthCredential.getSmsCode();
            if (str != null) {
                OtpFragmentBinding otpFragmentBinding = OtpFragment.this.binding;
                ((OtpView) otpFragmentBinding.edtOTP).setText(str);
            }
            OtpFragment otpFragment = OtpFragment.this;
            otpFragment.logEvent(otpFragment.phoneNumber, "otp_result", "SUCCESS", "Verification completed");
            OtpFragment.this.signInWithCredential(phoneAuthCredential);
        }

        @Override
        public void onVerificationFailed(FirebaseException firebaseException) {
            String message = "onVerificationFailed: " + firebaseException;
            if ("release".equals("local") || "release".equals("staging")) {
                Log.e("LoginVerifyCodeFrag", message);
            }
            OtpFragment.showResendOption(OtpFragment.this);
            OtpFragmentBinding otpFragmentBinding = OtpFragment.this.binding;
            ((MaterialButton) otpFragmentBinding.btnSubmit).setText(R.string.failed);
            if (firebaseException.getClass().getName().equals(FirebaseTooManyRequestsException.class.getName())) {
                OtpFragmentBinding otpFragmentBinding2 = OtpFragment.this.binding;
                ((TextView) otpFragmentBinding2.numberBlockedTextView).setVisibility(0);
            }
            OtpFragment otpFragment = OtpFragment.this;
            // The exception's localized message becomes the log entry's message.
            otpFragment.logEvent(otpFragment.phoneNumber, "otp_result", "FAILED", firebaseException.getLocalizedMessage());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_otp, container, false);
        // Each lookup first sets missingId to its own id, so the exception names the first of the
        // seven views that is not found.
        int missingId = R.id.btnSubmit;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnSubmit);
        if (materialButton != null) {
            missingId = R.id.edtOTP;
            OtpView otpView = (OtpView) ViewBindings.findChildViewById(inflate, R.id.edtOTP);
            if (otpView != null) {
                missingId = R.id.entermobilenumbertxt;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.entermobilenumbertxt);
                if (textView != null) {
                    missingId = R.id.number_blocked_text_view;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.number_blocked_text_view);
                    if (textView2 != null) {
                        missingId = R.id.txtInvalidOTP;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtInvalidOTP);
                        if (textView3 != null) {
                            missingId = R.id.txtOTPNotReceived;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtOTPNotReceived);
                            if (textView4 != null) {
                                missingId = R.id.txtTime;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtTime);
                                if (textView5 != null) {
                                    // auth and binding must both be set here, before the sendOtp
                                    // call below, which reads both.
                                    this.binding = new OtpFragmentBinding((ConstraintLayout) inflate, materialButton, otpView, textView, textView2, textView3, textView4, textView5);
                                    this.auth = FirebaseAuth.getInstance();
                                    OtpFragmentBinding otpFragmentBinding = this.binding;
                                    ((OtpView) otpFragmentBinding.edtOTP).requestFocus();
                                    // The null checks skip the keyboard step instead of failing
                                    // when there is no activity or no input service.
                                    Context context = this.activity;
                                    if (context != null) {
                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                                        if (inputMethodManager != null) {
                                            // Toggles the soft keyboard so the code can be typed
                                            // at once.
                                            inputMethodManager.toggleSoftInput(1, 0);
                                        }
                                    }
                                    Bundle arguments = getArguments();
                                    if (arguments != null) {
                                        // With a missing or empty phoneNumber argument, no code is
                                        // sent and nothing is logged here, but the screen still
                                        // appears.
                                        String string = arguments.getString("phoneNumber");
                                        this.phoneNumber = string;
                                        if ((string != null ? string.length() : 0) > 0) {
                                            logEvent(this.phoneNumber, "phone_number_entered", null, null);
                                            String str = this.phoneNumber;
                                            // sendOtp logs its own otp_requested event, so this
                                            // path writes two log documents: phone_number_entered
                                            // and then otp_requested.
                                            sendOtp(str);
                                        }
                                    }
                                    OtpFragmentBinding otpFragmentBinding2 = this.binding;
                                    ((OtpView) otpFragmentBinding2.edtOTP).addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                                        @Override // android.telephony.PhoneNumberFormattingTextWatcher, android.text.TextWatcher
                                        public void afterTextChanged(Editable s) {
                                            OtpFragmentBinding otpFragmentBinding3 = OtpFragment.this.binding;
                                            ((MaterialButton) otpFragmentBinding3.btnSubmit).setText(R.string.submit);
                                            OtpFragmentBinding otpFragmentBinding4 = OtpFragment.this.binding;
                                            String code = String.valueOf(((OtpView) otpFragmentBinding4.edtOTP).getText()).trim();
                                            OtpFragmentBinding otpFragmentBinding5 = OtpFragment.this.binding;
                                            MaterialButton materialButton2 = (MaterialButton) otpFragmentBinding5.btnSubmit;
                                            materialButton2.setEnabled(code != null && code.length() == 6);
                                        }

                                        @Override // android.telephony.PhoneNumberFormattingTextWatcher, android.text.TextWatcher
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override // android.telephony.PhoneNumberFormattingTextWatcher, android.text.TextWatcher
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        }
                                    });
                                    OtpFragmentBinding otpFragmentBinding3 = this.binding;
                                    ((OtpView) otpFragmentBinding3.edtOTP).setOtpCompletionListener(CompletionListeners.OTP_COMPLETION);
                                    OtpFragmentBinding otpFragmentBinding4 = this.binding;
                                    ((MaterialButton) otpFragmentBinding4.btnSubmit).setOnClickListener(new ClickHandler(this));
                                    OtpFragmentBinding otpFragmentBinding5 = this.binding;
                                    // The binding's root is the view returned to the fragment
                                    // manager.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) otpFragmentBinding5.root;
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Static so the timer and the span can call it with the fragment they hold. It stops the
     * countdown, clears the time text and shows txtOTPNotReceived with a clickable span;
     * LinkMovementMethod is what routes taps on that text to the span's onClick.
     */
    public static final void showResendOption(OtpFragment otpFragment) {
        // A null fragment throws here, before the try block, so that case is not swallowed by the
        // catch.
        Objects.requireNonNull(otpFragment);
        try {
            CountDownTimer countDownTimer = otpFragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            OtpFragmentBinding otpFragmentBinding = otpFragment.binding;
            ((TextView) otpFragmentBinding.txtTime).setText("");
            // requireContext throws if the fragment is detached; the catch below absorbs that, and
            // any other failure, by printing the stack trace.
            SpannableString spannableString = new SpannableString(otpFragment.requireContext().getString(R.string.resend_otp));
            // The span covers characters 24 up to, but not including, 34 of the resend_otp string,
            // so setSpan throws if that string is shorter than 34 characters; flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ResendSpan(otpFragment), 24, 34, 33);
            OtpFragmentBinding otpFragmentBinding2 = otpFragment.binding;
            ((TextView) otpFragmentBinding2.txtOTPNotReceived).setVisibility(0);
            OtpFragmentBinding otpFragmentBinding3 = otpFragment.binding;
            ((TextView) otpFragmentBinding3.txtOTPNotReceived).setText(spannableString);
            OtpFragmentBinding otpFragmentBinding4 = otpFragment.binding;
            ((TextView) otpFragmentBinding4.txtOTPNotReceived).setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logEvent(String uid, String type, String status, String message) {
        // A new document reference is created here only to get a fresh id; that id is stored in
        // the record and then used as the target of the write, so the id field matches the
        // document's own id.
        String docTypeLogId = AppUtils.getAppLogsRef().document().getId();
        var hashMapAppLog = new HashMap<String,Object>();
        hashMapAppLog.put("id",docTypeLogId);
        hashMapAppLog.put("app","25TAKA");
        hashMapAppLog.put("uid",uid);
        hashMapAppLog.put("type",type);
        // The server replaces serverTimestamp with its own time on write, so entries carry the
        // server clock rather than the device clock.
        hashMapAppLog.put("timestamp",FieldValue.serverTimestamp());
        // status and message may be null, as they are for the phone_number_entered and
        // otp_requested events.
        hashMapAppLog.put("status",status);
        hashMapAppLog.put("message",message);

        // Writes with merge and returns without waiting; completion is reported to
        // TopicListener.LOG_COMPLETE.
        AppUtils.getAppLogsRef().document(docTypeLogId).set(hashMapAppLog, SetOptions.merge()).addOnCompleteListener(TopicListener.LOG_COMPLETE);
    }

    /**
     * Callers pass the number without its country code.
     */
    public final void sendOtp(String str) {
        OtpFragmentBinding otpFragmentBinding = this.binding;
        ((MaterialButton) otpFragmentBinding.btnSubmit).setEnabled(false);
        OtpFragmentBinding otpFragmentBinding2 = this.binding;
        ((MaterialButton) otpFragmentBinding2.btnSubmit).setText(R.string.please_wait);
        // Cancelling first stops an earlier countdown from writing to txtTime once a resend starts
        // a new one.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // 61000 ms with 1000 ms ticks: the timer shows 1:00 on its first ticks and calls
        // showResendOption when it ends, about one second after the 60-second auto-retrieval
        // timeout.
        ResendTimer resendTimer = new ResendTimer(this, 61000L);
        this.countDownTimer = resendTimer;
        resendTimer.start();
        logEvent(str, "otp_requested", null, null);
        FirebaseAuth firebaseAuth = this.auth;
        Objects.requireNonNull(firebaseAuth, "null reference");
        // The prefix means the checkNotEmpty calls below always receive a non-empty string, even
        // if str is empty.
        String phone = "+91" + str;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Long timeoutSeconds = 60L;
        // Converting seconds to seconds leaves 60, which lies inside the 0 to 120 range checked
        // below, so that check does not throw here.
        Long roundToLong = timeUnit.convert(timeoutSeconds, timeUnit);
        FragmentActivity requireActivity = requireActivity();
        PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = this.callbacks;

        // phone verification request with a 60 second auto-retrieval timeout
        Preconditions.checkNotNull(firebaseAuth, "FirebaseAuth instance cannot be null");
        Preconditions.checkNotNull(roundToLong, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        Preconditions.checkNotNull(verificationCallbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        Preconditions.checkNotNull(requireActivity, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        Executor executor = TaskExecutors.MAIN_THREAD;
        if (roundToLong < 0L || roundToLong > 120L) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        Preconditions.checkNotEmpty(phone, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
        Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
        Objects.requireNonNull(firebaseAuth);
        Preconditions.checkNotEmpty(phone);
        long longValue = roundToLong;
        Objects.requireNonNull(requireActivity, "null reference");
        // The request runs asynchronously, and its outcome arrives only through the callbacks
        // field, bound to the host activity.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(phone).setTimeout(longValue, timeUnit).setActivity(requireActivity).setCallbacks(verificationCallbacks).build());
    }

    /**
     * Does nothing while auth is null, which is the case until onCreateView has set it.
     */
    public final void signInWithCredential(PhoneAuthCredential phoneAuthCredential) {
        FirebaseAuth firebaseAuth = this.auth;
        if (firebaseAuth != null) {
            Task<AuthResult> task = firebaseAuth.signInWithCredential(phoneAuthCredential);
            if (task != null) {
                FragmentActivity hostActivity = requireActivity();
                TaskCompleteListener completeListener = new TaskCompleteListener(this);
                // The listener is registered against the host activity, so the Tasks API removes
                // it when that activity stops.
                task.addOnCompleteListener(hostActivity, completeListener);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        // The host must be an Activity that also implements Listener; otherwise this cast throws
        // ClassCastException.
        this.listener = (Listener) context;
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer before the view is destroyed keeps onTick and onFinish from writing
        // into views of a torn-down layout; clearing the field lets the next sendOtp start
        // cleanly.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * The host activity must implement this, as onAttach requires, although onPhoneNumber is never
     * called from this class.
     */
    public interface Listener {
        void onPhoneNumber(String str);
    }
}
