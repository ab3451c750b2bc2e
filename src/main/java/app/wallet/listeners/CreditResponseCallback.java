/*
 * Observes Resource2 results for the credit form; the action number picks what a result means.
 * Action 0 handles the PAN verification response: on a usable name it enters the verified mode and
 * fills the name, phone, email, address and pin code fields, otherwise it shows "Retry". Any other
 * action handles the application submit response: it shows the server message and, on success,
 * leaves the form. Both paths close the loading dialog that CreditClickListener opened. Results
 * whose status is neither success nor error change nothing.
 */
package app.wallet.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import app.helpers.ToastUtils;
import app.prefs.SharedPrefs;

import network.dropshop.pachistaka.model.DefaultResponseModel;
import network.dropshop.pachistaka.model.VerificationResponse;
import network.dropshop.pachistaka.model.VerificationResponseData;
import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment;
import network.dropshop.pachistaka.utils.Status;
import ui.coupon.CreditApplyFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CreditResponseCallback implements Observer {
    /**
     * 0 handles the verification result; any other value handles the submit result.
     */
    public final int action;
    public final CreditApplyFormFragment fragment;

    public CreditResponseCallback(CreditApplyFormFragment creditApplyFormFragment, int action) {
        this.action = action;
        this.fragment = creditApplyFormFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Status errorStatus = Status.ERROR;
        Status successStatus = Status.SUCCESS;
        String message = null;
        int action = this.action;
        switch (action) {
            case 0: {
                CreditApplyFormFragment fragment = this.fragment;
                Resource2 resource = (Resource2) obj;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // On success the dialog is closed first. The name is then shown only when the
                // response is not code 500, carries data and has a non-empty full name; every
                // other success case ends at the Retry toast.
                if (resource.status == successStatus) {
                    LoadingDialog.dismissLoading(fragment.requireActivity());
                    VerificationResponse verificationResponse = (VerificationResponse) resource.data;
                    if (!(verificationResponse != null && verificationResponse.getCode() == 500)) {
                        VerificationResponse responseBody = (VerificationResponse) resource.data;
                        VerificationResponseData verificationResponseData = null;
                        if (responseBody != null) {
                            verificationResponseData = responseBody.getData();
                        }
                        // When data is missing, the dialog is dismissed a second time before the
                        // Retry toast.
                        if (verificationResponseData != null) {
                            String full_name = verificationResponseData.getFull_name();
                            Intrinsics.checkNotNullExpressionValue(full_name, "verificationResponseData.full_name");
                            if (full_name.length() > 0) {
                                String fullName = verificationResponseData.getFull_name().toString();
                                // Setting isEditMode before updateVerifyState switches the verify
                                // button; the next verify click then only clears the mode, as
                                // CreditClickListener case 0 shows.
                                fragment.isEditMode = true;
                                fragment.updateVerifyState();
                                CreditApplyFormBinding nameBinding = fragment.fragmentCreditApplyFormBinding;
                                if (nameBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                    throw null;
                                }
                                nameBinding.nameTextView.setText(fullName);
                                CreditApplyFormBinding phoneBinding = fragment.fragmentCreditApplyFormBinding;
                                if (phoneBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                    throw null;
                                }
                                // The phone and the email come from SharedPrefs, and a null email
                                // is shown as an empty field.
                                phoneBinding.numberTextView.setText(SharedPrefs.getRetailerPhone(fragment.getContext()));
                                CreditApplyFormBinding emailBinding = fragment.fragmentCreditApplyFormBinding;
                                if (emailBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                    throw null;
                                }
                                EditText editText = emailBinding.emailEditText;
                                String readRetailerEmail = SharedPrefs.getRetailerEmail(fragment.getContext());
                                editText.setText(readRetailerEmail == null ? "" : readRetailerEmail);
                                // The address is built from the stored shop parts. line1 replaces
                                // the field text, then landmark, city, state and pin code are each
                                // appended with one leading space when they are non-empty. For
                                // example, line1 A, city B and pin code C give "A B C". Without
                                // line1, the parts are appended to whatever the field already
                                // held.
                                String shopLine1 = SharedPrefs.getShopLine1(fragment.getActivity());
                                String shopLandmark = SharedPrefs.getShopLandmark(fragment.getActivity());
                                String shopCity = SharedPrefs.getShopCity(fragment.getActivity());
                                String shopState = SharedPrefs.getShopState(fragment.getActivity());
                                String shopPincode = SharedPrefs.getShopPincode(fragment.getActivity());
                                if (shopLine1 != null && shopLine1.length() > 0) {
                                    CreditApplyFormBinding addressBinding = fragment.fragmentCreditApplyFormBinding;
                                    if (addressBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                    addressBinding.addressEditText.setText(shopLine1);
                                }
                                if (shopLandmark != null && shopLandmark.length() > 0) {
                                    CreditApplyFormBinding addressBinding = fragment.fragmentCreditApplyFormBinding;
                                    if (addressBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                    addressBinding.addressEditText.append(' ' + shopLandmark);
                                }
                                if (shopCity != null && shopCity.length() > 0) {
                                    CreditApplyFormBinding addressBinding = fragment.fragmentCreditApplyFormBinding;
                                    if (addressBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                    addressBinding.addressEditText.append(' ' + shopCity);
                                }
                                if (shopState != null && shopState.length() > 0) {
                                    CreditApplyFormBinding addressBinding = fragment.fragmentCreditApplyFormBinding;
                                    if (addressBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                    addressBinding.addressEditText.append(' ' + shopState);
                                }
                                if (shopPincode != null && shopPincode.length() > 0) {
                                    CreditApplyFormBinding addressBinding = fragment.fragmentCreditApplyFormBinding;
                                    if (addressBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                    addressBinding.addressEditText.append(' ' + shopPincode);
                                    CreditApplyFormBinding pinCodeBinding = fragment.fragmentCreditApplyFormBinding;
                                    if (pinCodeBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                        throw null;
                                    }
                                    // The pin code also fills its own field, but only when a
                                    // stored pin code exists.
                                    pinCodeBinding.pinCodeEditText.setText(shopPincode);
                                }
                                CreditApplyFormBinding detailsBinding = fragment.fragmentCreditApplyFormBinding;
                                if (detailsBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentCreditApplyFormBinding");
                                    throw null;
                                }
                                // The details section is made visible only on this path, after all
                                // the fields are filled.
                                detailsBinding.userDetailsLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                        } else {
                            LoadingDialog.dismissLoading(fragment.requireActivity());
                        }
                    }
                } else if (resource.status != errorStatus) {
                    // Statuses other than success and error leave the dialog open and show
                    // nothing.
                    return;
                } else {
                    LoadingDialog.dismissLoading(fragment.requireActivity());
                }
                // Shared end for a failed or unusable verification: error status, code 500,
                // missing data or an empty name.
                ToastUtils.showStyledToast(fragment.getContext(), "Retry", 1);
                return;
            }
            // Submit result. On success the dialog is closed, the server message is shown, and the
            // form closes through onBackPressed. On error the message is shown and the form stays
            // open.
            default: {
                Fragment fragment = this.fragment;
                Resource2 resource = (Resource2) obj;
                int defaultInt = CreditApplyFormFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (resource.status == successStatus) {
                    // The success branch checks getActivity for null; the error branch uses
                    // requireActivity, which throws when the fragment has no activity.
                    FragmentActivity loadingActivity = fragment.getActivity();
                    if (loadingActivity != null) {
                        LoadingDialog.dismissLoading(loadingActivity);
                    }
                    Context context = fragment.getContext();
                    DefaultResponseModel defaultResponseModel = (DefaultResponseModel) resource.data;
                    if (defaultResponseModel != null) {
                        // message stays null when there is no response model, and that null is
                        // passed to the toast as it is.
                        message = defaultResponseModel.getMessage();
                    }
                    ToastUtils.showStyledToast(context, message, 1);
                    ComponentActivity activity = fragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.onBackPressed();
                    return;
                } else if (resource.status == errorStatus) {
                    LoadingDialog.dismissLoading(fragment.requireActivity());
                    Context context = fragment.getContext();
                    DefaultResponseModel defaultResponseModel = (DefaultResponseModel) resource.data;
                    if (defaultResponseModel != null) {
                        message = defaultResponseModel.getMessage();
                    }
                    ToastUtils.showStyledToast(context, message, 1);
                    return;
                }
                return;
            }
        }
    }
}
