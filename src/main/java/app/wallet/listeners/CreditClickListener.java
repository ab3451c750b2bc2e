/*
 * Handles the clicks of three credit form buttons, chosen by the action number: 0 verifies the PAN
 * or leaves the verified mode, 1 checks and submits the application, and any other value goes
 * back. Both network paths show a loading dialog and ask Firebase for a fresh ID token. They then
 * continue on the main thread: ResultDispatcher handles the verify result, SubmitCreditCallback
 * the submit result, and FailureHandler any failure. State is shared through the fragment. Verify
 * stores panNumber, and the date picker sets selectedDob; submit reads both, together with the
 * name text that the verify response fills in.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class CreditClickListener implements View.OnClickListener {
    /**
     * Chooses the behaviour: 0 is verify, 1 is submit, and any other value is back.
     */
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
            // Verify button. While a verified name is shown (isEditMode is true), a click only
            // leaves that mode and refreshes the button state, so the PAN can be edited and
            // verified again without a request.
            case 0: {
                CreditApplyFormFragment fragment = this.fragment;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isEditMode) {
                    fragment.isEditMode = false;
                    fragment.updateVerifyState();
                    return;
                }
                CreditApplyFormBinding creditApplyFormBinding = fragment.fragmentCreditApplyFormBinding;
                if (creditApplyFormBinding != null) {
                    // Stored before validation, so panNumber holds the last entry even when
                    // rejected. The submit path sends this stored value, not the field's current
                    // text.
                    fragment.panNumber = creditApplyFormBinding.panEditText.getText().toString();
                    // Accepts only exactly 10 characters, and an empty entry fails the same test.
                    // For example, 9 characters shows the toast and sends nothing.
                    if (fragment.panNumber.length() <= 0 || fragment.panNumber.length() != 10) {
                        ToastUtils.showStyledToast(fragment.requireContext(), "Enter a valid PAN number", 1);
                        return;
                    }
                    // This method never closes the dialog; closing it is left to the code that
                    // handles the result.
                    LoadingDialog.showLoading(fragment.getActivity(), "Verifying PAN");
                    // getIdToken(true) forces Firebase to refresh the token instead of returning a
                    // cached one, so every verify waits on a network round trip.
                    com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
                    ResultDispatcher resultDispatcher = new ResultDispatcher(fragment);
                    com.google.android.gms.tasks.Task task = (com.google.android.gms.tasks.Task) tokenTask;
                    Objects.requireNonNull(task);
                    // Both listeners run on the main thread, so they can update the fragment's
                    // views directly.
                    Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
                    // A success listener and a FailureHandler are attached here, as on the submit
                    // path.
                    task.addOnSuccessListener(executor, resultDispatcher);
                    task.addOnFailureListener(executor, new FailureHandler(fragment));
                    return;
                }
                // Reached only while the binding is still null; this call throws, so the method
                // ends here.
                Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                throw null;
            }
            // Submit button. The checks run in order: date of birth, address, pin code, then email
            // must be non-empty, and any empty one ends at "Enter all details". A non-empty email
            // that fails Patterns.EMAIL_ADDRESS gives "Enter valid email" instead.
            case 1: {
                CreditApplyFormFragment fragment = this.fragment;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // selectedDob is set by CreditDateListener when a date is picked; it is not read
                // from the date text field.
                if (fragment.selectedDob.length() > 0) {
                    CreditApplyFormBinding creditApplyFormBinding = fragment.fragmentCreditApplyFormBinding;
                    if (creditApplyFormBinding != null) {
                        CharSequence text = creditApplyFormBinding.addressEditText.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "fragmentCreditApplyFormB\u2026ding.addressEditText.text");
                        if (text.length() > 0) {
                            CreditApplyFormBinding pinCodeBinding = fragment.fragmentCreditApplyFormBinding;
                            if (pinCodeBinding != null) {
                                charSequence = pinCodeBinding.pinCodeEditText.getText();
                                Intrinsics.checkNotNullExpressionValue(charSequence, "fragmentCreditApplyFormB\u2026ding.pinCodeEditText.text");
                                if (charSequence.length() > 0) {
                                    CreditApplyFormBinding emailBinding = fragment.fragmentCreditApplyFormBinding;
                                    if (emailBinding != null) {
                                        charSequence = emailBinding.emailEditText.getText();
                                        Intrinsics.checkNotNullExpressionValue(charSequence, "fragmentCreditApplyFormBinding.emailEditText.text");
                                        if (charSequence.length() > 0) {
                                            CreditApplyFormBinding emailCheckBinding = fragment.fragmentCreditApplyFormBinding;
                                            if (emailCheckBinding != null) {
                                                String enteredEmail = emailCheckBinding.emailEditText.getText().toString();
                                                // The ternary turns a valid address into 1 and an
                                                // empty or malformed one into 0. For example, text
                                                // with no @ goes to the else branch.
                                                if ((TextUtils.isEmpty(enteredEmail) || !Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches() ? 0 : 1) != 0) {
                                                    String readShopId = SharedPrefs.getFirstShopId(fragment.getContext());
                                                    Intrinsics.checkNotNullExpressionValue(readShopId, "readShopId(context)");
                                                    String panNumber = fragment.panNumber;
                                                    CreditApplyFormBinding nameBinding = fragment.fragmentCreditApplyFormBinding;
                                                    if (nameBinding != null) {
                                                        // The name is the text in nameTextView, which the
                                                        // verify response fills in. It is sent as it stands,
                                                        // with no check of its own.
                                                        String name = nameBinding.nameTextView.getText().toString();
                                                        // The shop id and the phone number come from
                                                        // SharedPrefs, not from the form.
                                                        String readRetailerPhoneNumber = SharedPrefs.getRetailerPhone(fragment.getContext());
                                                        Intrinsics.checkNotNullExpressionValue(readRetailerPhoneNumber, "readRetailerPhoneNumber(context)");
                                                        String dob = fragment.selectedDob;
                                                        CreditApplyFormBinding addressBinding = fragment.fragmentCreditApplyFormBinding;
                                                        if (addressBinding != null) {
                                                            Editable address = addressBinding.addressEditText.getText();
                                                            Intrinsics.checkNotNullExpressionValue(address, "fragmentCreditApplyFormB\u2026ding.addressEditText.text");
                                                            CreditApplyFormBinding pinCodeValueBinding = fragment.fragmentCreditApplyFormBinding;
                                                            if (pinCodeValueBinding != null) {
                                                                Editable pinCode = pinCodeValueBinding.pinCodeEditText.getText();
                                                                Intrinsics.checkNotNullExpressionValue(pinCode, "fragmentCreditApplyFormB\u2026ding.pinCodeEditText.text");
                                                                CreditApplyFormBinding emailValueBinding = fragment.fragmentCreditApplyFormBinding;
                                                                if (emailValueBinding != null) {
                                                                    String email = emailValueBinding.emailEditText.getText().toString();
                                                                    // All values are gathered before the token request
                                                                    // and handed to SubmitCreditCallback. The address
                                                                    // and the pin code go in as the Editable objects
                                                                    // from the fields, not as strings.
                                                                    LoadingDialog.showLoading(fragment.getActivity(), "Processing");
                                                                    com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
                                                                    SubmitCreditCallback submitCreditCallback = new SubmitCreditCallback(readShopId, panNumber, name, readRetailerPhoneNumber, dob, address, pinCode, email, fragment);
                                                                    com.google.android.gms.tasks.Task task = (com.google.android.gms.tasks.Task) tokenTask;
                                                                    Objects.requireNonNull(task);
                                                                    Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
                                                                    // On success the callback builds and sends the
                                                                    // request; on failure FailureHandler gets the error.
                                                                    task.addOnSuccessListener(executor, submitCreditCallback);
                                                                    task.addOnFailureListener(executor, new FailureHandler(fragment));
                                                                    return;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                                    throw null;
                                                } else {
                                                    ToastUtils.showStyledToast(fragment.getContext(), "Enter valid email", 1);
                                                    return;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                        throw null;
                    }
                }
                // Reached when selectedDob, the address, the pin code or the email is empty.
                ToastUtils.showStyledToast(fragment.getContext(), "Enter all details", 1);
                return;
            }
            // Any action other than 0 or 1 works as a back button, and does nothing once the
            // fragment has no activity.
            default: {
                Fragment fragment = this.fragment;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                activity.onBackPressed();
                return;
            }
        }
    }
}
