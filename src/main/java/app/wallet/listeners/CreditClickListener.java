package app.wallet.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.callbacks2.FailureHandler;
import app.callbacks2.ResultDispatcher;
import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;
import app.prefs.SharedPrefs;
import app.util.AppUtils;

import java.util.Objects;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment;
import ui.coupon.CreditApplyFormBinding;

/**
 * One listener class serves three controls on the credit form, chosen by action. 0 verifies the
 * PAN, 1 submits the application, and any other value leaves the form.
 */
public final class CreditClickListener implements View.OnClickListener {
    public final int action;
    public final CreditApplyFormFragment fragment;

    public CreditClickListener(CreditApplyFormFragment creditApplyFormFragment, int action) {
        this.action = action;
        this.fragment = creditApplyFormFragment;
    }

    @Override
    public final void onClick(View view) {
        CharSequence charSequence;
        int action = this.action;
        switch (action) {
            case 0: {
                CreditApplyFormFragment fragment = this.fragment;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                rf.c_2.o(fragment, "this$0");
                // A click while in edit mode only leaves edit mode; verification needs another
                // click.
                if (fragment.isEditMode) {
                    fragment.isEditMode = false;
                    fragment.updateVerifyState();
                    return;
                }
                CreditApplyFormBinding creditApplyFormBinding = fragment.binding;
                if (creditApplyFormBinding != null) {
                    // Stored before validation, so placeholder holds the last entry even when
                    // rejected. The submit path sends this stored value, not the field's current
                    // text.
                    fragment.placeholder = creditApplyFormBinding.panEditText.getText().toString();
                    // Length is the only check: exactly 10 characters passes, and 9 or 11
                    // characters are rejected.
                    if (fragment.placeholder.length() <= 0 || fragment.placeholder.length() != 10) {
                        ToastUtils.showStyledToast(fragment.requireContext(), "Enter a valid PAN number", 1);
                        return;
                    }
                    LoadingDialog.showLoading(fragment.getActivity(), "Verifying PAN");
                    // Verification continues in ResultDispatcher once the current user's task
                    // succeeds.
                    s7.g_2<y9.b_2> tokenTask = AppUtils.getCurrentUser().a1(true);
                    ResultDispatcher resultDispatcher = new ResultDispatcher(fragment);
                    s7.v_2 task = (s7.v_2) tokenTask;
                    Objects.requireNonNull(task);
                    Executor executor = s7.i_2.a;
                    // Only a success listener is attached here; the submit path also adds a
                    // FailureHandler.
                    task.i(executor, resultDispatcher);
                    return;
                }
                rf.c_2.H("fragmentCreditApplyFormBinding");
                throw null;
            }
            case 1: {
                CreditApplyFormFragment fragment = this.fragment;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                rf.c_2.o(fragment, "this$0");
                // Date of birth, address, pin code and email must all be non-empty. Any empty one
                // drops to the "Enter all details" toast below.
                if (fragment.selectedDob.length() > 0) {
                    CreditApplyFormBinding creditApplyFormBinding = fragment.binding;
                    if (creditApplyFormBinding != null) {
                        CharSequence text = creditApplyFormBinding.addressEditText.getText();
                        rf.c_2.n(text, "fragmentCreditApplyFormB\u2026ding.addressEditText.text");
                        if (text.length() > 0) {
                            CreditApplyFormBinding pinCodeBinding = fragment.binding;
                            if (pinCodeBinding != null) {
                                charSequence = pinCodeBinding.pinCodeEditText.getText();
                                rf.c_2.n(charSequence, "fragmentCreditApplyFormB\u2026ding.pinCodeEditText.text");
                                if (charSequence.length() > 0) {
                                    CreditApplyFormBinding emailBinding = fragment.binding;
                                    if (emailBinding != null) {
                                        charSequence = emailBinding.emailEditText.getText();
                                        rf.c_2.n(charSequence, "fragmentCreditApplyFormBinding.emailEditText.text");
                                        if (charSequence.length() > 0) {
                                            CreditApplyFormBinding emailCheckBinding = fragment.binding;
                                            if (emailCheckBinding != null) {
                                                String enteredEmail = emailCheckBinding.emailEditText.getText().toString();
                                                // Yields 1 only for a non-empty email that matches
                                                // Patterns.EMAIL_ADDRESS.
                                                if ((TextUtils.isEmpty(enteredEmail) || !Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches() ? 0 : 1) != 0) {
                                                    // Shop id and phone come from stored preferences,
                                                    // not from the form fields.
                                                    String readShopId = SharedPrefs.getFirstShopId(fragment.getContext());
                                                    rf.c_2.n(readShopId, "readShopId(context)");
                                                    String panNumber = fragment.placeholder;
                                                    CreditApplyFormBinding nameBinding = fragment.binding;
                                                    if (nameBinding != null) {
                                                        String name = nameBinding.nameEditText.getText().toString();
                                                        String readRetailerPhoneNumber = SharedPrefs.getRetailerPhone(fragment.getContext());
                                                        rf.c_2.n(readRetailerPhoneNumber, "readRetailerPhoneNumber(context)");
                                                        String dob = fragment.selectedDob;
                                                        CreditApplyFormBinding addressBinding = fragment.binding;
                                                        if (addressBinding != null) {
                                                            // Address and pin code are passed as the fields'
                                                            // Editable objects rather than String copies.
                                                            Editable address = addressBinding.addressEditText.getText();
                                                            rf.c_2.n(address, "fragmentCreditApplyFormB\u2026ding.addressEditText.text");
                                                            CreditApplyFormBinding pinCodeValueBinding = fragment.binding;
                                                            if (pinCodeValueBinding != null) {
                                                                Editable pinCode = pinCodeValueBinding.pinCodeEditText.getText();
                                                                rf.c_2.n(pinCode, "fragmentCreditApplyFormB\u2026ding.pinCodeEditText.text");
                                                                CreditApplyFormBinding emailValueBinding = fragment.binding;
                                                                if (emailValueBinding != null) {
                                                                    String email = emailValueBinding.emailEditText.getText().toString();
                                                                    LoadingDialog.showLoading(fragment.getActivity(), "Processing");
                                                                    // The actual submission happens in
                                                                    // SubmitCreditCallback when this task succeeds;
                                                                    // FailureHandler covers failure.
                                                                    s7.g_2<y9.b_2> tokenTask = AppUtils.getCurrentUser().a1(true);
                                                                    SubmitCreditCallback submitCreditCallback = new SubmitCreditCallback(readShopId, panNumber, name, readRetailerPhoneNumber, dob, address, pinCode, email, fragment);
                                                                    s7.v_2 task = (s7.v_2) tokenTask;
                                                                    Objects.requireNonNull(task);
                                                                    Executor executor = s7.i_2.a;
                                                                    task.i(executor, submitCreditCallback);
                                                                    task.f(executor, new FailureHandler(fragment));
                                                                    return;
                                                                }
                                                                rf.c_2.H("fragmentCreditApplyFormBinding");
                                                                throw null;
                                                            }
                                                            rf.c_2.H("fragmentCreditApplyFormBinding");
                                                            throw null;
                                                        }
                                                        rf.c_2.H("fragmentCreditApplyFormBinding");
                                                        throw null;
                                                    }
                                                    rf.c_2.H("fragmentCreditApplyFormBinding");
                                                    throw null;
                                                } else {
                                                    ToastUtils.showStyledToast(fragment.getContext(), "Enter valid email", 1);
                                                    return;
                                                }
                                            } else {
                                                rf.c_2.H("fragmentCreditApplyFormBinding");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        rf.c_2.H("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                }
                            } else {
                                rf.c_2.H("fragmentCreditApplyFormBinding");
                                throw null;
                            }
                        }
                    } else {
                        rf.c_2.H("fragmentCreditApplyFormBinding");
                        throw null;
                    }
                }
                // Reached when any of date of birth, address, pin code or email is empty.
                ToastUtils.showStyledToast(fragment.getContext(), "Enter all details", 1);
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                rf.c_2.o(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // Acts like the back button; does nothing once the fragment is detached.
                activity.onBackPressed();
                return;
            }
        }
    }
}
