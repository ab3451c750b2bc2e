/*
 * Inflates the mobile-number entry screen, binds its five required views into a LayoutBinding and
 * wires up the number field and button. onCreateView looks up each view in turn and fails fast,
 * naming the first one it cannot find. The text watcher reacts to every edit by showing the button
 * and running a transaction on the parent fragment manager. Button clicks go to a ClickHandler
 * built with this fragment. onAttach keeps the host as an Activity, so the host context must be
 * one.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import databinding.LayoutBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.listeners.ClickHandler;

import network.dropshop.pachistaka.R;

public final class MobileNumberFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    public Activity activity;
    public LayoutBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_mobile, container, false);
        // missingId is set before each lookup, so whichever lookup returns null, the exception at
        // the end names that view; for example, if the button is found but edtMobile is not, the
        // message reports edtMobile.
        int missingId = R.id.btnGetOTP;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnGetOTP);
        if (materialButton != null) {
            missingId = R.id.edtMobile;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.edtMobile);
            if (editText != null) {
                missingId = R.id.entermobilenumbertxt;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.entermobilenumbertxt);
                if (textView != null) {
                    missingId = R.id.fl_mobile_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fl_mobile_container);
                    if (frameLayout != null) {
                        missingId = R.id.txtInvalidMobile;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtInvalidMobile);
                        if (textView2 != null) {
                            // The binding is built only after all five lookups have succeeded, so
                            // every view it holds is non-null.
                            this.binding = new LayoutBinding((ConstraintLayout) inflate, materialButton, editText, textView, frameLayout, textView2);
                            // Focus goes to the number field so the user can type without tapping
                            // it first.
                            editText.requestFocus();
                            LayoutBinding layoutBinding = this.binding;
                            ((EditText) layoutBinding.edtMobile).addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
                                @Override // android.telephony.PhoneNumberFormattingTextWatcher, android.text.TextWatcher
                                public void afterTextChanged(Editable s) {
                                    // Runs after each edit, whatever the text now holds, with no
                                    // check of its length or content: it makes the button VISIBLE
                                    // (0) and then changes the parent's fragments.
                                    LayoutBinding layoutBinding2 = MobileNumberFragment.this.binding;
                                    ((MaterialButton) layoutBinding2.btnGetOTP).setVisibility(0);
                                    FragmentManager parentFragmentManager = MobileNumberFragment.this.getParentFragmentManager();
                                    OtpFragment otpFragment = new OtpFragment();
                                    // Within one transaction the new OtpFragment both replaces the
                                    // container's content and is removed; the four animations are,
                                    // in order, enter, exit, pop-enter and pop-exit; commit is
                                    // asynchronous, so the change applies after this callback
                                    // returns.
                                    FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.slide_out, R.anim.slide_in, R.anim.fade_out);
                                    transaction.replace(R.id.fl_mobile_container, otpFragment);
                                    transaction.remove(otpFragment);
                                    transaction.commit();
                                    // pops the top entry of the back stack
                                    parentFragmentManager.popBackStack();
                                }

                                // Left empty on purpose, because only afterTextChanged reacts to
                                // edits.
                                @Override // android.telephony.PhoneNumberFormattingTextWatcher, android.text.TextWatcher
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override // android.telephony.PhoneNumberFormattingTextWatcher, android.text.TextWatcher
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }
                            });
                            // Clicks on the button are handled by a ClickHandler that is given
                            // this fragment.
                            LayoutBinding layoutBinding2 = this.binding;
                            ((MaterialButton) layoutBinding2.btnGetOTP).setOnClickListener(new ClickHandler(this));
                            LayoutBinding layoutBinding3 = this.binding;
                            // The root ConstraintLayout is the view this fragment returns to its
                            // manager.
                            ConstraintLayout constraintLayout = layoutBinding3.getRoot();
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache once the view hierarchy is torn down, so it keeps no views from
        // the old layout.
        this.viewCache.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity and throws ClassCastException
        // otherwise.
        this.activity = (Activity) context;
    }
}
