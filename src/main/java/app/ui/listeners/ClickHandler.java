/*
 * One click listener shared by thirteen screens. Each constructor records the target screen and a
 * fixed kind code, and onClick switches on that code, casts target back and runs that screen's
 * action. Most branches go back or open another activity. Kinds 5 and 6 read and trim the phone
 * number and OTP input to move through phone sign-in, kind 1 starts an in-app review, and the
 * default branch serves the search screen. The kind each constructor writes must match the case
 * that casts target to the same type, or onClick throws ClassCastException.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import app.helpers.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import app.billdetails.observers.OrderPlacedCompleteListener;

import app.login.MobileNumberFragment;
import app.login.OtpFragment;

import app.push2.OtpFragmentBinding;

import instanceid.TaggedPayload;

import bindings.LayoutBinding;

import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.auth.PhoneAuthProvider;
import com.moe.pushlibrary.MoEHelper;
import com.mukesh.OtpView;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.brands.ViewAllBrandsFragment;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import network.dropshop.pachistaka.ui.entry.view.ShopActivity;
import network.dropshop.pachistaka.ui.entry.view.StartBuyingActivity;
import network.dropshop.pachistaka.ui.entry.view.WelcomeScreenActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.login.view.LoginActivity;
import network.dropshop.pachistaka.ui.orders.view.OrdersFragment;
import network.dropshop.pachistaka.ui.orders.view.ReturnFragment;
import network.dropshop.pachistaka.ui.policies.view.PoliciesFragment;
import network.dropshop.pachistaka.ui.policies.view.PolicyWebFragment;
import network.dropshop.pachistaka.ui.product.view.ProductImageActivity;
import network.dropshop.pachistaka.ui.search.view.SearchFragment;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the onClick branch. Values 0 to 11 have their own case, and 12, set only for
     * SearchFragment, falls to default.
     */
    public final int kind;
    /**
     * The screen this listener acts on. It is stored as Object and cast back only inside the
     * branch that kind selects.
     */
    public final Object target;

    public ClickHandler(WelcomeScreenActivity target) { this.kind = 4; this.target = target; }
    public ClickHandler(PolicyWebFragment target) { this.kind = 10; this.target = target; }
    public ClickHandler(OrderPlacedActivity target) { this.kind = 1; this.target = target; }
    public ClickHandler(ShopActivity target) { this.kind = 2; this.target = target; }
    public ClickHandler(StartBuyingActivity target) { this.kind = 3; this.target = target; }
    public ClickHandler(ProductImageActivity target) { this.kind = 11; this.target = target; }
    public ClickHandler(OrdersFragment target) { this.kind = 7; this.target = target; }
    public ClickHandler(PoliciesFragment target) { this.kind = 9; this.target = target; }
    public ClickHandler(ReturnFragment target) { this.kind = 8; this.target = target; }
    public ClickHandler(SearchFragment target) { this.kind = 12; this.target = target; }
    public ClickHandler(ViewAllBrandsFragment target) { this.kind = 0; this.target = target; }
    public ClickHandler(OtpFragment target) { this.kind = 6; this.target = target; }
    public ClickHandler(MobileNumberFragment target) { this.kind = 5; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewAllBrandsFragment fragment = (ViewAllBrandsFragment) target;
                // checkNotNullParameter throws if target is null, so every branch fails early on a
                // missing screen rather than later on a field access.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Calls onBackPressed on the hosting activity, so this button leaves the brands
                // screen the same way the system back key would.
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 1: {
                OrderPlacedActivity activity = (OrderPlacedActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // loader holds the ReviewManager; checkNotNull throws if the activity has not
                // created it yet.
                ReviewManager loader = activity.loader;
                // The in-app review request runs through the manager held by loader. Without the
                // Play Store the task fails with a ReviewException, and the listener sees that too.
                Intrinsics.checkNotNull(loader);
                Task reviewTask = loader.requestReviewFlow();
                Intrinsics.checkNotNullExpressionValue(reviewTask, "reviewManager!!.requestReviewFlow()");
                // Play Tasks call a complete listener on both success and failure, so
                // OrderPlacedCompleteListener receives the finished task in either case.
                reviewTask.addOnCompleteListener(new OrderPlacedCompleteListener(activity, 0));
                break;
            }
            case 2: {
                ShopActivity shopActivity = (ShopActivity)target;
                // Unlike the other branches, this one goes back without a null check on the
                // activity.
                shopActivity.onBackPressed();
                break;
            }
            case 3: {
                StartBuyingActivity startBuyingActivity = (StartBuyingActivity)target;
                Intrinsics.checkNotNullParameter(startBuyingActivity, "this$0");
                // The incoming intent's data URI is copied so a deep link that opened this screen
                // reaches NewActivity. finish then removes this screen, so back does not return to
                // it.
                Intent intent = new Intent(startBuyingActivity, NewActivity.class);
                intent.setData(startBuyingActivity.getIntent().getData());
                startBuyingActivity.startActivity(intent);
                startBuyingActivity.finish();
                break;
            }
            case 4: {
                WelcomeScreenActivity activity = (WelcomeScreenActivity)target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same pattern as case 3: the data URI is passed on to LoginActivity and the
                // welcome screen is finished.
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setData(activity.getIntent().getData());
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 5: {
                MobileNumberFragment mobileNumberFragment = (MobileNumberFragment)target;
                Intrinsics.checkNotNullParameter(mobileNumberFragment, "this$0");
                databinding.LayoutBinding layoutBinding = mobileNumberFragment.binding;
                // binding is null before the view is inflated.
                // throwUninitializedPropertyAccessException always throws, and the following throw
                // null only satisfies the compiler.
                if (layoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String phone = ((EditText) layoutBinding.edtMobile).getText().toString();
                // Trim leading and trailing whitespace
                int i = 0;
                int length = phone.length() - 1;
                boolean foundNonBlank = false;
                // i moves forward over leading characters at or below the space code until a
                // non-blank one is found, then length moves back over trailing ones. For "
                // 9876543210 ", i stops at 2 and length at 11, giving the 10 digits. For empty or
                // all-blank input the loop ends with i past length and an empty result.
                while (i <= length) {
                    boolean isBlankChar = Intrinsics.compare(phone.charAt(!foundNonBlank ? i : length), 32) <= 0;
                    if (!foundNonBlank) {
                        if (!isBlankChar) {
                            foundNonBlank = true;
                        } else {
                            i++;
                        }
                    } else if (!isBlankChar) {
                        break;
                    } else {
                        length--;
                    }
                }
                String phoneNumber = phone.subSequence(i, length + 1).toString();
                // foundNonBlank is reused as "input is non-empty". Empty or all-blank input
                // therefore leaves the branch without a toast.
                if (phoneNumber != null && phoneNumber.length() > 0) {
                    foundNonBlank = true;
                }
                if (foundNonBlank) {
                    // Only the trimmed length is checked here. Exactly 10 characters moves on to
                    // the OTP screen, and any other length shows the invalid-number toast.
                    if (phoneNumber.length() == 10) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", phoneNumber);
                        OtpFragment otpFragment = new OtpFragment();
                        otpFragment.setArguments(bundle);
                        FragmentManager supportFragmentManager = mobileNumberFragment.getFragmentManager();
                        // getFragmentManager is null when the fragment is not attached; the click
                        // then does nothing, not even the toast.
                        if (supportFragmentManager != null) {
                            databinding.LayoutBinding layoutBinding2 = mobileNumberFragment.binding;
                            if (layoutBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((MaterialButton) layoutBinding2.btnGetOTP).setVisibility(8);
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            // The four animations are used for enter, exit, pop enter and pop
                            // exit, in that order.
                            transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
                            transaction.replace(R.id.fl_mobile_container, otpFragment);
                            // With the transaction on the back stack, back pops the OTP fragment
                            // and returns to number entry.
                            transaction.addToBackStack(null);
                            transaction.commit();
                            Activity activity2 = mobileNumberFragment.activity;
                            TaggedPayload taggedPayload = new TaggedPayload(6);
                            taggedPayload.putAttribute("Phone Number", phoneNumber);
                            // The phone-entry analytics event is sent only after the transaction
                            // is committed, so a rejected number sends no event.
                            MoEHelper.getInstance(activity2).trackEvent("Phone Enter", taggedPayload);
                        }
                    } else {
                        ToastUtils.showStyledToast(mobileNumberFragment.requireContext(), mobileNumberFragment.getString(R.string.msg_for_invalid_number), 1);
                    }
                    break;
                }
                break;
            }
            case 6: {
                OtpFragment otpFragment = (OtpFragment)target;
                Intrinsics.checkNotNullParameter(otpFragment, "this$0");
                OtpFragmentBinding otpFragmentBinding = otpFragment.binding;
                if (otpFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = ((OtpView)otpFragmentBinding.edtOTP).getText();
                String otp = String.valueOf(text);
                // Trim leading and trailing whitespace
                int i = 0;
                int length = otp.length() - 1;
                boolean foundNonBlank = false;
                while (i <= length) {
                    boolean isBlankChar = Intrinsics.compare((int)otp.charAt(!foundNonBlank ? i : length), (int)' ') <= 0;
                    if (!foundNonBlank) {
                        if (!isBlankChar) {
                            foundNonBlank = true;
                        } else {
                            i++;
                        }
                    } else if (!isBlankChar) {
                        break;
                    } else {
                        length--;
                    }
                }
                String enteredOtp = otp.subSequence(i, length + 1).toString();
                if (enteredOtp != null && enteredOtp.length() > 0) {
                    foundNonBlank = true;
                }
                // Submitting needs non-blank input plus a phoneNumber and verificationId already
                // stored on the fragment; otherwise the tap is ignored without feedback.
                if (foundNonBlank && otpFragment.phoneNumber != null && otpFragment.phoneNumber.length() > 0 && otpFragment.verificationId != null) {
                    OtpFragmentBinding otpFragmentBinding2 = otpFragment.binding;
                    if (otpFragmentBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton)otpFragmentBinding2.btnSubmit).setEnabled(false);
                    OtpFragmentBinding otpFragmentBinding3 = otpFragment.binding;
                    if (otpFragmentBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton)otpFragmentBinding3.btnSubmit).setText(R.string.verifying);
                    Activity activity3 = otpFragment.activity;
                    String phoneNumber = otpFragment.phoneNumber;
                    TaggedPayload taggedPayload2 = new TaggedPayload(6);
                    taggedPayload2.putAttribute("Phone Number", phoneNumber);
                    MoEHelper.getInstance(activity3).trackEvent("OTP Enter", taggedPayload2);
                    String verificationId = otpFragment.verificationId;
                    Intrinsics.checkNotNull(verificationId);
                    // getCredential pairs the verification id from the earlier code request with
                    // the trimmed code the user typed, and the fragment's signInWithCredential
                    // uses that credential.
                    otpFragment.signInWithCredential(PhoneAuthProvider.getCredential(verificationId, enteredOtp));
                }
                break;
            }
            case 7: {
                OrdersFragment fragment = (OrdersFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // findNavController throws IllegalStateException when the fragment is not
                    // inside a navigation host. The catch logs it instead of crashing the tap.
                    NavHostFragment.findNavController(fragment).navigateUp();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 8: {
                ReturnFragment fragment = (ReturnFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    NavHostFragment.findNavController(fragment).navigateUp();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 9: {
                PoliciesFragment fragment = (PoliciesFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    NavHostFragment.findNavController(fragment).navigateUp();
                    break;
                } catch (Exception ignored) {}
                break;
            }
            case 10: {
                PolicyWebFragment fragment = (PolicyWebFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 11: {
                ProductImageActivity activity = (ProductImageActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closes the image viewer and returns to whichever screen started it.
                activity.finish();
                break;
            }
            default: {
                SearchFragment fragment = (SearchFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The keyboard is hidden first, whichever way the branch ends.
                fragment.hideKeyboard(fragment.hostActivity);
                LayoutBinding layoutBinding3 = fragment.searchBinding;
                if (layoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchBinding");
                    throw null;
                }
                String query = ((SearchView) layoutBinding3.searchView).getQuery().toString();
                boolean hasQuery = false;
                if (query.length() > 0) {
                    hasQuery = true;
                }
                // Clear a pending query first; only leave the screen when it is already empty
                if (hasQuery) {
                    LayoutBinding layoutBinding4 = fragment.searchBinding;
                    if (layoutBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchBinding");
                        throw null;
                    }
                    ((SearchView) layoutBinding4.searchView).setQuery("", false);
                } else {
                    fragment.requireActivity().onBackPressed();
                }
                break;
            }

        }
    }
}
