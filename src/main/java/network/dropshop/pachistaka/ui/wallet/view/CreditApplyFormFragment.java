/*
 * Shows a credit application form and connects it to two view models. onCreate builds a
 * bill-details view model and a wallet view model, both scoped to this fragment. It starts their
 * API setup and observes one response stream from each through CreditResponseCallback.
 * onCreateView checks that every view of the layout is present, builds the binding and attaches
 * the click listeners for PAN verification, date of birth, applying and going back.
 * updateVerifyState changes the form from isEditMode through the binding. The binding exists only
 * between onCreateView and onDestroyView, so updateVerifyState and anything else that touches it
 * must run inside that window.
 */
package network.dropshop.pachistaka.ui.wallet.view;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.helpers.LoadingDialog;
import app.helpers.DispatcherProvider;

import com.google.android.material.button.MaterialButton;

import ui.coupon.CreditApplyFormBinding;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel;

import androidx.viewbinding.ViewBindings;

import app.wallet.listeners.CreditClickListener;

import app.wallet.WalletViewModel;

import app.wallet.listeners.CreditDateListener;
import app.wallet.listeners.CreditResponseCallback;
import app.address.callbacks.ClickHandler;
import app.factory.ViewModelFactory;
import network.dropshop.pachistaka.ui.checkout.repository.BillDetailsRepository;
import app.repository.OrderRepository;

public final class CreditApplyFormFragment extends Fragment {
    public static final int DEFAULT_INT;
    /**
     * Set at the end of a successful onCreateView and set to null in onDestroyView, so it is null
     * before the first view and after each view is destroyed.
     */
    public CreditApplyFormBinding fragmentCreditApplyFormBinding;
    public BillDetailsViewModel billDetailsViewModel;
    /**
     * Starts false; updateVerifyState only reads it, so the caller must set it before calling.
     */
    public boolean isEditMode;
    public WalletViewModel walletViewModel;
    /**
     * Insertion-ordered map keyed by view ID; emptied on every onDestroyView so no views outlive
     * the layout they came from.
     */
    public Map<Integer, View> viewCache;
    public String panNumber = "";
    /**
     * Taken once when the fragment is constructed, so it holds the construction time unless code
     * changes it later.
     */
    public final Calendar calendar;
    public String selectedDob;

    static {
        DEFAULT_INT = 0;
    }

    /**
     * Runs once per fragment instance, before any view exists, so the observers set up here last
     * for the whole fragment rather than for a single view.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            bundle2.getString("param1");
            bundle2.getString("param2");
        }
        DispatcherProvider dispatcherProvider = MyApplication.dispatcherProvider;
        BillDetailsRepository billDetailsRepository = new BillDetailsRepository(dispatcherProvider);
        Application application = requireActivity().getApplication();
        ViewModelFactory viewModelFactory = new ViewModelFactory(billDetailsRepository, application);
        // The provider uses this fragment's own store, so a recreated view gets the same instance
        // while the fragment is retained, and the factory runs only when no instance is stored
        // yet.
        BillDetailsViewModel billDetailsViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(BillDetailsViewModel.class);
        this.billDetailsViewModel = billDetailsViewModel;
        if (billDetailsViewModel != null) {
            // Home API setup comes before app API setup; both run before the verification response
            // is observed below.
            billDetailsViewModel.initHomeApi();
        }
        BillDetailsViewModel billDetailsViewModel2 = this.billDetailsViewModel;
        if (billDetailsViewModel2 != null) {
            billDetailsViewModel2.initAppApi();
        }
        DispatcherProvider walletDispatcherProvider = MyApplication.dispatcherProvider;
        OrderRepository orderRepository = new OrderRepository(walletDispatcherProvider);
        Application walletApplication = requireActivity().getApplication();
        ViewModelFactory walletViewModelFactory = new ViewModelFactory(orderRepository, walletApplication);
        // Same store and factory class as above but a different class key, so this is a separate
        // instance backed by an OrderRepository.
        this.walletViewModel = new ViewModelProvider(getViewModelStore(), walletViewModelFactory).get(WalletViewModel.class);
        this.walletViewModel.initApiService();
        try {
            BillDetailsViewModel billDetailsViewModel3 = this.billDetailsViewModel;
            if (billDetailsViewModel3 != null) {
                // The returned LiveData is checked for null, so no observer is registered when the
                // view model has none.
                LiveData liveData = billDetailsViewModel3.getVerificationResponse();
                if (liveData != null) {
                    // The fragment itself is the lifecycle owner, so updates arrive only while it
                    // is at least started and stop on destroy; the 0 tells this callback apart
                    // from the wallet one registered with 1.
                    liveData.observe(this, new CreditResponseCallback(this, 0));
                }
            }
        } catch (Exception e2) {
            // A failed registration closes the activity's loading dialog and onCreate carries on,
            // so the wallet observer below is still attempted.
            LoadingDialog.dismissLoading(requireActivity());
            e2.printStackTrace();
        }
        try {
            WalletViewModel walletViewModel = this.walletViewModel;
            // Read directly as a field, with no null check, unlike the verification LiveData
            // above.
            walletViewModel.defaultResponse.observe(this, new CreditResponseCallback(this, 1));
        } catch (Exception e4) {
            LoadingDialog.dismissLoading(requireActivity());
            e4.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        View view = layoutInflater.inflate(R.layout.fragment_credit_apply_form, viewGroup, false);
        // Every view of the layout is required; the first missing one is reported by its resource name.
        int missingId;
        // Each step sets missingId before its lookup, so a break leaves the ID of the first absent
        // view, which is then named in the exception.
        lookup:
        {
            missingId = R.id.address_edit_text;
            EditText addressEditText = (EditText) ViewBindings.findChildViewById(view, R.id.address_edit_text);
            if (addressEditText == null) {
                break lookup;
            }
            missingId = R.id.address_text_view;
            TextView addressTextView = (TextView) ViewBindings.findChildViewById(view, R.id.address_text_view);
            if (addressTextView == null) {
                break lookup;
            }
            missingId = R.id.apply_credit_button;
            MaterialButton applyCreditButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.apply_credit_button);
            if (applyCreditButton == null) {
                break lookup;
            }
            missingId = R.id.apply_credit_toolbar;
            Toolbar applyCreditToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.apply_credit_toolbar);
            if (applyCreditToolbar == null) {
                break lookup;
            }
            missingId = R.id.apply_for_credit_text_view;
            TextView applyForCreditTextView = (TextView) ViewBindings.findChildViewById(view, R.id.apply_for_credit_text_view);
            if (applyForCreditTextView == null) {
                break lookup;
            }
            missingId = R.id.back_button_apply_credit;
            MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.back_button_apply_credit);
            if (backButton == null) {
                break lookup;
            }
            missingId = R.id.dob_edit_text;
            EditText dobEditText = (EditText) ViewBindings.findChildViewById(view, R.id.dob_edit_text);
            if (dobEditText == null) {
                break lookup;
            }
            missingId = R.id.dob_text_view;
            TextView dobTextView = (TextView) ViewBindings.findChildViewById(view, R.id.dob_text_view);
            if (dobTextView == null) {
                break lookup;
            }
            missingId = R.id.email_edit_text;
            EditText emailEditText = (EditText) ViewBindings.findChildViewById(view, R.id.email_edit_text);
            if (emailEditText == null) {
                break lookup;
            }
            missingId = R.id.email_text_view;
            TextView emailTextView = (TextView) ViewBindings.findChildViewById(view, R.id.email_text_view);
            if (emailTextView == null) {
                break lookup;
            }
            missingId = R.id.name_text_view;
            TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.name_text_view);
            if (nameTextView == null) {
                break lookup;
            }
            missingId = R.id.name_title_text_view;
            TextView nameTitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.name_title_text_view);
            if (nameTitleTextView == null) {
                break lookup;
            }
            missingId = R.id.number_text_view;
            TextView numberTextView = (TextView) ViewBindings.findChildViewById(view, R.id.number_text_view);
            if (numberTextView == null) {
                break lookup;
            }
            missingId = R.id.number_title_text_view;
            TextView numberTitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.number_title_text_view);
            if (numberTitleTextView == null) {
                break lookup;
            }
            missingId = R.id.pan_edit_text;
            EditText panEditText = (EditText) ViewBindings.findChildViewById(view, R.id.pan_edit_text);
            if (panEditText == null) {
                break lookup;
            }
            missingId = R.id.pan_number_text_view;
            TextView panNumberTextView = (TextView) ViewBindings.findChildViewById(view, R.id.pan_number_text_view);
            if (panNumberTextView == null) {
                break lookup;
            }
            missingId = R.id.pin_code_edit_text;
            EditText pinCodeEditText = (EditText) ViewBindings.findChildViewById(view, R.id.pin_code_edit_text);
            if (pinCodeEditText == null) {
                break lookup;
            }
            missingId = R.id.pin_code_text_view;
            TextView pinCodeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.pin_code_text_view);
            if (pinCodeTextView == null) {
                break lookup;
            }
            missingId = R.id.user_details_layout;
            ConstraintLayout userDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.user_details_layout);
            if (userDetailsLayout == null) {
                break lookup;
            }
            missingId = R.id.verify_pan_button;
            MaterialButton verifyPanButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.verify_pan_button);
            if (verifyPanButton == null) {
                break lookup;
            }
            // The root is cast to ConstraintLayout, so a layout whose top view is another type
            // fails here with a ClassCastException instead of the missing-view exception.
            this.fragmentCreditApplyFormBinding = new CreditApplyFormBinding((ConstraintLayout) view, addressEditText,
                    addressTextView, applyCreditButton, applyCreditToolbar, applyForCreditTextView, backButton,
                    dobEditText, dobTextView, emailEditText, emailTextView, nameTextView,
                    nameTitleTextView, numberTextView, numberTitleTextView, panEditText, panNumberTextView,
                    pinCodeEditText, pinCodeTextView, userDetailsLayout, verifyPanButton);
            // The integer given to CreditClickListener picks which button it handles: 0 for
            // verify, 1 for apply, 2 for back.
            verifyPanButton.setOnClickListener(new CreditClickListener(this, 0));
            CreditDateListener dateListener = new CreditDateListener(this);
            // The date field's click goes through ClickHandler, which wraps CreditDateListener and
            // is also given this fragment.
            this.fragmentCreditApplyFormBinding.dobEditText.setOnClickListener(new ClickHandler(this, dateListener));
            this.fragmentCreditApplyFormBinding.applyCreditButton.setOnClickListener(new CreditClickListener(this, 1));
            this.fragmentCreditApplyFormBinding.backButton.setOnClickListener(new CreditClickListener(this, 2));
            // Returning the binding's root, which is the inflated view, lets the binding's
            // references stay valid for this view's lifetime.
            return this.fragmentCreditApplyFormBinding.root;
        }
        // Turns the ID into its full resource name, so the exception names the view rather than a
        // bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views and the binding are dropped here; the binding is set again when
        // onCreateView runs again.
        this.viewCache.clear();
        // Clearing the binding here means any later call to updateVerifyState before the next
        // onCreateView throws a NullPointerException.
        this.fragmentCreditApplyFormBinding = null;
    }

    public CreditApplyFormFragment() {
        super();
        // Fields with initializers, such as panNumber, are set before this body runs; this body
        // fills in the cache, calendar and date text.
        this.viewCache = new LinkedHashMap<>();
        this.calendar = Calendar.getInstance();
        // An empty date means no date of birth has been chosen yet.
        this.selectedDob = "";
    }

    // Switches the PAN field between its verified (locked) and editable state.
    public final void updateVerifyState() {
        // Example: with isEditMode true the button shows the edit string and the field below
        // cannot take focus; with false it shows verify and the field can be typed in.
        this.fragmentCreditApplyFormBinding.verifyPanButton.setText(isEditMode ? getResources().getString(R.string.edit) : getResources().getString(R.string.verify));
        // Focusable, cursor and focus-in-touch-mode are all switched together, because turning off
        // only one would still let a touch place a cursor or bring up the keyboard.
        this.fragmentCreditApplyFormBinding.panEditText.setFocusable(!this.isEditMode);
        this.fragmentCreditApplyFormBinding.panEditText.setCursorVisible(!this.isEditMode);
        this.fragmentCreditApplyFormBinding.panEditText.setFocusableInTouchMode(!this.isEditMode);
        // Only the editable state clears the form: the user details section is hidden and the date
        // field gets its prompt back. Switching to the locked state leaves both as they were.
        if (!this.isEditMode) {
            // The value 8 is View.GONE, so the section also stops taking up layout space.
            this.fragmentCreditApplyFormBinding.userDetailsLayout.setVisibility(8);
            this.fragmentCreditApplyFormBinding.dobEditText.setText(getResources().getString(R.string.select_your_date_of_birth));
        }
    }
}
