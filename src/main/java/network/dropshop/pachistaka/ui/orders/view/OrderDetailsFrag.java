/*
 * Shows one order and lets the user pay its due amount, with an optional payment offer applied.
 * onViewCreated builds fragment-scoped view models. It then takes the order either straight from
 * the navigation arguments or by fetching its document by id, builds the list adapters through
 * bindOrder, and keeps a live document listener on the order until onDestroyView removes it.
 * Results come back through LiveData observers and task handlers, each built with this fragment
 * and a numeric selector. applyCoupon and the amount watcher it installs share dueAmount,
 * couponDiscount, payableAmount and walletAmount, which openPaymentScreen and payFromBottomSheet
 * pass to the payment activity.
 */
package network.dropshop.pachistaka.ui.orders.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;
import retrofit2.Call;

import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.ClearPaymentDueModel;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.model.PaymentOfferAPI;
import network.dropshop.pachistaka.model.Policy;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

import app.orders2.OrderBillAdapter;
import app.orders2.OrderDetailsAdapter;
import app.orders2.OrderStatusAdapter;
import app.orders2.OtpOrderAdapter;
import app.orders2.ProductOrderAdapter;
import app.orders2.ReturnOrderAdapter;
import app.api.ShopApiService;
import apiclient.ApiClient;
import app.callbacks.CheckoutListener;
import databinding.OrderDetailsBinding;
import defaults.ItemClickDefaults;
import app.factory.ViewModelFactory;
import app.util.AppUtils;
import app.orders3.ClearPaymentDueCallback;
import app.orders3.OrderDetailsFailureHandler;
import app.orders3.OrderDetailsSuccessHandler;
import app.orders3.OrderDetailsSnapshotListener;
import app.helpers.DispatcherProvider;
import app.helpers.LoadingDialog;
import app.helpers.SingleLiveEvent;
import app.helpers.ToastUtils;
import listeners.OrderSuccessListener;
import app.ui.listeners.TaskResultHandler;
import orderdetails.OrderActionListener;
import orderdetails.OrderButtonClickListener;
import orderdetails.OrderDetailsFragmentArgs;
import orderdetails.OrderDetailsObserver;
import orderdetails.OrderFailureListener;
import orderdetails.OrderItemsObserver;
import orderdetails.OrderNavDirections;
import app.prefs.SharedPrefs;
import snapshot.OrderDocumentListener;
import utils.CurrencyUtils;
import app.orders.OrderDetailsViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class OrderDetailsFrag extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreateView, so it can only be used from then on; onViewCreated reads it without
     * a null check.
     */
    public OrderDetailsBinding binding;
    /**
     * Host activity captured in onAttach; loading dialogs, toasts and SharedPrefs use it, and
     * several paths check it for null first.
     */
    public Activity activity;

    /**
     * Product row clicks use a shared default listener rather than one bound to this fragment.
     */
    public final ProductOrderAdapter.ProductClickListener itemClickListener = ItemClickDefaults.PRODUCT_CLICK_LISTENER;
    /**
     * The three action listeners share one class and differ only by the selector 0, 1 or 2. This
     * one goes to the OrderDetailsAdapter, summaryListener to the ReturnOrderAdapter and
     * addressListener to the OrderStatusAdapter.
     */
    public final OrderDetailsAdapter.OrderDetailsHost trackingListener = new OrderActionListener(this, 0);
    public final ReturnOrderAdapter.ReturnActionListener summaryListener = new OrderActionListener(this, 1);
    public final OrderStatusAdapter.StatusClickListener addressListener = new OrderActionListener(this, 2);

    /**
     * The adapter fields do not follow their names: summaryAdapter holds an OrderStatusAdapter,
     * addressAdapter an OtpOrderAdapter, trackingAdapter an OrderDetailsAdapter and cancelAdapter
     * an OrderBillAdapter. bindOrder rebuilds all of them from the current order.
     */
    public OrderStatusAdapter summaryAdapter;
    public OtpOrderAdapter addressAdapter;
    public ReturnOrderAdapter returnAdapter;
    public OrderDetailsAdapter trackingAdapter;
    public ProductOrderAdapter itemAdapter;
    public OrderBillAdapter cancelAdapter;
    /**
     * Insertion-ordered view lookup keyed by id, emptied in onDestroyView so it holds no views
     * once the fragment's view is gone.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public Order order;
    public Policy policy;

    /**
     * Set from the order, or from the navigation arguments when no order was passed; onViewCreated
     * uses it to attach the live order listener.
     */
    public String orderId;
    public String userId;

    /**
     * Starts as an empty list each time onViewCreated runs.
     */
    public ArrayList<OrderItem> items;

    public  OrderDetailsViewModel orderDetailsViewModel;
    public  MiscViewModel miscViewModel;

    public CheckoutListener listener;

    public ConcatAdapter concatAdapter;

    public EditText amountInput;
    public CheckBox walletCheckBox;
    /**
     * Wallet share sent to the payment screen; typing an amount resets it to 0 and unchecks
     * walletCheckBox to match.
     */
    public double walletAmount;
    public TextView couponText;
    public TextView payableText;

    /**
     * Result of paymentOffer.isApplicable() from the last applyCoupon call; the amount watcher is
     * only attached when it was true.
     */
    public  boolean couponApplicable;
    /**
     * Cleared in onViewCreated; applyCoupon does nothing while it is null.
     */
    public PaymentOfferAPI paymentOffer;
    /**
     * Rupee discount from computeOfferDiscount, already capped and rounded to two decimals.
     */
    public double couponDiscount;
    /**
     * Amount left to pay after the discount. Each assignment in applyCoupon and in the amount
     * watcher clamps it at zero.
     */
    public double payableAmount;
    /**
     * Boxed due amount that applyCoupon and the watcher both read and overwrite. After a discount
     * it holds the discounted figure, taken before clamping, so it can drop below zero while
     * payableAmount stays at zero.
     */
    public Double dueAmount;
    /**
     * Live Firestore document listener on the order, registered in onViewCreated and removed in
     * onDestroyView.
     */
    private ListenerRegistration orderUpdatesRegistration;


    /**
     * Opens the return flow for an order. It shows the loading dialog, then checks the last entry
     * of the order's return id list. A non-empty id starts a fetch of that document, with
     * TaskResultHandler for success and OrderFailureListener selector 0 for failure. Otherwise the
     * dialog is closed here and navigation goes straight to the return destination with the order.
     * The list must hold at least one entry, since its last index is read without a size check.
     */
    public final void handleReturn(Order order) {
        LoadingDialog.showLoading(requireActivity(), "Processing...");
        // Only the most recent return counts: for ids [a, b] the index is 1 and b is checked.
        int lastIndex = order.getReturnIds().size() - 1;
        if (order.getReturnIds().get(lastIndex) != null) {
            String returnId = (String) order.getReturnIds().get(lastIndex);
            if (returnId.length() > 0) {
                // An existing return is loaded before continuing
                Task<DocumentSnapshot> task = AppUtils.getOrdersRef(getContext()).document(returnId).get();
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskResultHandler(this, order));
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OrderFailureListener(this, 0));
                // Returns early so the navigation below does not run while the fetch is pending.
                return;
            }
        }
        // Dismissed only on the direct path; the fetch path leaves the dialog showing here.
        Activity activity = this.activity;
        if (activity != null) {
            LoadingDialog.dismissLoading(activity);
        }
        NavHostFragment.findNavController(this).navigate(OrderNavDirections.actionToReturn(order));
    }

    /**
     * Forces a fresh Firebase ID token for the signed-in user and passes the amount along to
     * TaskResultHandler on success; failures go to OrderFailureListener with selector 1. With no
     * signed-in user it does nothing and shows no loading dialog. Both handlers run on the main
     * thread through TaskExecutors.MAIN_THREAD.
     */
    public final void refreshIdToken(Double amount) {
        if (AppUtils.getCurrentUser() != null) {
            LoadingDialog.showLoading(activity, "Processing..");
            // true forces a refresh from the server instead of returning a cached token.
            Task<GetTokenResult> task = AppUtils.getCurrentUser().getIdToken(true);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskResultHandler(this, amount));
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OrderFailureListener(this, 1));
        }
    }

    /**
     * Builds the five per-order adapters from the given order, replacing any built earlier, and
     * records the order id. When the id is non-empty it asks the view model for the order's items
     * and observes them with OrderItemsObserver. A null or empty id, or a view model that
     * onViewCreated has not yet created, skips the item load so only the adapters change.
     */
    public final void bindOrder(Order order) {
        summaryAdapter = new OrderStatusAdapter(order, addressListener);
        returnAdapter = new ReturnOrderAdapter(order, summaryListener);
        trackingAdapter = new OrderDetailsAdapter(order, trackingListener);
        cancelAdapter = new OrderBillAdapter(order);
        addressAdapter = new OtpOrderAdapter(order
        );
        this.orderId= order.getOrderId();
        if (orderId != null && (orderId.length() > 0)) {
            OrderDetailsViewModel orderDetailsViewModelItems = orderDetailsViewModel;
            if (orderDetailsViewModelItems != null) {
                LiveData result = orderDetailsViewModelItems.loadOrderItems(orderId);
                if (result != null) {
                    // Tied to the view lifecycle, so delivery stops when the view is destroyed;
                    // getViewLifecycleOwner throws if no view exists at call time.
                    result.observe(getViewLifecycleOwner(), new OrderItemsObserver(this, order));
                }
            }
        }

    }


    /**
     * Applies paymentOffer to dueAmount and renders the result. When the offer exists and is
     * applicable, it computes the discount on the two-decimal due amount and writes the coupon
     * line and the payable line into couponText and payableText. It also updates payableAmount and
     * dueAmount and attaches a watcher to amountInput that repeats the same calculation for each
     * typed amount. A null offer changes nothing; a non-applicable one only updates
     * couponApplicable.
     */
    public final void applyCoupon() {

        if (paymentOffer != null) {
            this.couponApplicable = paymentOffer.isApplicable();
            if (couponApplicable) {
                // Example: a due of 500.0 with a PERC offer of 10 and no cap gives 50.0.
                this.couponDiscount = computeOfferDiscount(paymentOffer, CurrencyUtils.formatTwoDecimalPlaces(dueAmount));
                String message = "val " + couponDiscount;
                // Debug output only for local and staging builds
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("val", message);
                }
                TextView coupontext = couponText;
                double value = couponDiscount;
                // A zero discount takes the else branch, which hides both lines and charges the
                // full due amount.
                if (value > 0) {
                    if (coupontext != null) {
                        coupontext.setVisibility(View.VISIBLE);
                    }
                    if (payableText != null) {
                        payableText.setVisibility(View.VISIBLE);
                    }

                    SpannableStringBuilder description = new SpannableStringBuilder();
                    SpannableString spannableStringDescription = new SpannableString("Coupon applied ");
                    description.append(spannableStringDescription);


                    // Only percentage offers show the rate, for example (10.00%); other types go
                    // straight to the colon and amount. The rate, brackets and discount amount all
                    // use the earnings color.
                    if (Intrinsics.areEqual(paymentOffer.getOffer() == null ? null : paymentOffer.getOffer().getType(), "PERC")) {
                        SpannableString colorCouponLeftStartBracket = new SpannableString("(");
                        int colors000 = ContextCompat.getColor(requireContext(), R.color.earnings);
                        colorCouponLeftStartBracket.setSpan(new ForegroundColorSpan(colors000), 0, colorCouponLeftStartBracket.length(), 0);
                        description.append(colorCouponLeftStartBracket);


                        // Values with at most one decimal are printed with %.2f, so 10 becomes
                        // 10.00 and 2.5 becomes 2.50; others go through
                        // CurrencyUtils.formatTwoDecimalPlaces and String.valueOf. String.format
                        // uses the default locale here.
                        SpannableString couponValuePercText11 = (CurrencyUtils.countDecimalPlaces(paymentOffer.getOffer().getValue()) <= 1) ? new SpannableString(String.format("%.2f", new Object[]{paymentOffer.getOffer().getValue()}))
                                : new SpannableString(String.valueOf(CurrencyUtils.formatTwoDecimalPlaces(paymentOffer.getOffer().getValue())));
                        colors000 = ContextCompat.getColor(requireContext(), R.color.earnings);
                        couponValuePercText11.setSpan(new ForegroundColorSpan(colors000), 0, couponValuePercText11.length(), 0);
                        description.append(couponValuePercText11);

                        SpannableString colorCouponRightEndBracket = new SpannableString("%)");
                        int colors001 = ContextCompat.getColor(requireContext(), R.color.earnings);
                        colorCouponRightEndBracket.setSpan(new ForegroundColorSpan(colors001), 0, colorCouponRightEndBracket.length(), 0);
                        description.append(colorCouponRightEndBracket);

                    }
                    SpannableString colon = new SpannableString(":  ");
                    description.append(colon);

                    // Same decimal rule for the discount, prefixed with the symbol_rupee string: a
                    // discount of 50 shows as the symbol followed by 50.00.
                    SpannableString couponValuetext = (CurrencyUtils.countDecimalPlaces(couponDiscount) <= 1) ? new SpannableString(new StringBuilder().append(requireActivity().getResources().getString(R.string.symbol_rupee)).append((String.format("%.2f", new Object[]{couponDiscount}))).toString())
                            : new SpannableString(requireActivity().getResources().getString(R.string.symbol_rupee) + (String.valueOf(CurrencyUtils.formatTwoDecimalPlaces(couponDiscount))));
                    int colors0op = ContextCompat.getColor(requireContext(), R.color.earnings);
                    couponValuetext.setSpan(new ForegroundColorSpan(colors0op), 0, couponValuetext.length(), 0);
                    description.append(couponValuetext);


                    if (couponText != null) {
                        // setText replaces any earlier coupon line, so repeated calls do not stack
                        // text.
                        couponText.setText(description);
                    }


                    // Check for max discount

                    Double maxDiscount = paymentOffer == null || paymentOffer.getOffer() == null ? null : paymentOffer.getOffer().getMaxDiscount();
                    // A positive cap adds a second line after the coupon line. The builder is
                    // cleared first so the coupon text is not appended twice. The cap is
                    // concatenated as a Double, so 100 shows as 100.0, not 100.00.
                    if (maxDiscount != null && maxDiscount > 0) {

                        description.clear();
                        String stringMaxDiscountText = "\n(Max discount:  ";
                        SpannableString colorMaxDiscountText = new SpannableString(stringMaxDiscountText);
                        description.append(colorMaxDiscountText);

                        SpannableString rupeeColor = new SpannableString(requireActivity().getResources().getString(R.string.symbol_rupee) + (maxDiscount));
                        description.append(rupeeColor);

                        String string11 = ")";
                        SpannableString colormaxdeiscounttailing = new SpannableString(string11);
                        description.append(colormaxdeiscounttailing);

                        if (couponText != null) {
                            couponText.append(description);
                        }

                    }
                    // Example: a due of 500.0 minus a 50.0 discount gives 450.0, which also
                    // becomes the new dueAmount. dueAmount is written before the clamp below, so a
                    // discount larger than the due leaves it negative.
                    payableAmount = CurrencyUtils.formatTwoDecimalPlaces(dueAmount) - couponDiscount;
                    dueAmount = payableAmount;
                    // Both lines stay visible when the discount covers the whole amount; only the
                    // figure is clamped to 0.
                    if (payableAmount <= 0.0) {
                        payableAmount = 0.0;
                        if (couponText != null) {
                            couponText.setVisibility(View.VISIBLE);
                        }
                        if (payableText != null) {
                            payableText.setVisibility(View.VISIBLE);
                        }
                    }
                    description.clear();
                    description.append(new SpannableString("Payable amount:  "));
                    SpannableString payableRupeeColor = (CurrencyUtils.countDecimalPlaces(payableAmount) <= 1) ? new SpannableString(new StringBuilder().append(requireContext().getResources().getString(R.string.symbol_rupee)).append((String.format("%.2f", new Object[]{payableAmount}))).toString())
                            : new SpannableString(requireContext().getResources().getString(R.string.symbol_rupee) + (String.valueOf(CurrencyUtils.formatTwoDecimalPlaces(payableAmount))));


                    // On API 28 and above the amount uses the bundled ubuntu_bold font in bold
                    // style, through the Typeface-based TypefaceSpan constructor that needs that
                    // level. Older versions fall back to a plain bold StyleSpan.
                    payableRupeeColor.setSpan(android.os.Build.VERSION.SDK_INT >= 28 ? new android.text.style.TypefaceSpan(Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.ubuntu_bold), 1)) : new StyleSpan(Typeface.BOLD), 0, payableRupeeColor.length(), 0);

                    int colour0000 = ContextCompat.getColor(requireContext(), R.color.retailer_name);
                    payableRupeeColor.setSpan(new ForegroundColorSpan(colour0000), 0, payableRupeeColor.length(), 0);
                    description.append(payableRupeeColor);

                    if (payableText != null) {
                        payableText.setText(description);
                    }

                } else {
                    // No discount: both lines are hidden and the full two-decimal due amount is
                    // payable, never below 0.
                    if (coupontext != null) {
                        coupontext.setVisibility(View.GONE);
                    }
                    if (payableText != null) {
                        payableText.setVisibility(View.GONE);
                    }

                    payableAmount = CurrencyUtils.formatTwoDecimalPlaces(dueAmount);

                    if (payableAmount <= 0.0) {
                        payableAmount = 0.0;
                    }
                }
                // Each applicable call adds a new watcher and none is removed here. It extends
                // PhoneNumberFormattingTextWatcher but overrides all three callbacks, so no phone
                // formatting is applied.
                EditText editText = amountInput;
                if (editText != null) {
                    editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {

                        // Reprices the payment from the typed amount. The typed value replaces
                        // dueAmount and clears the wallet share, then the discount and payable
                        // lines are rebuilt as in applyCoupon. Empty input hides both lines. Text
                        // that Double.parseDouble rejects is caught and its stack trace printed,
                        // with the amounts left unchanged.
                        public void afterTextChanged(Editable s) {
                            try {
                                EditText amountInput = OrderDetailsFrag.this.amountInput;
                                CharSequence text = null;
                                // With no amountInput the value becomes the text "null", which
                                // fails to parse and ends in the catch below.
                                String value = String.valueOf(amountInput == null
                                        ? null
                                        : amountInput.getText());
                                // Trim leading and trailing whitespace
                                int startIndex2 = 0;
                                int endIndex6 = value.length() - 1;
                                boolean startFound3 = false;
                                // Characters with code 32 or less count as whitespace, as in
                                // String.trim. The start index moves right until a visible
                                // character, then the end index moves left. For "  12 " this
                                // leaves start 2, end 3 and the text 12.
                                while (startIndex2 <= endIndex6) {
                                    int index4 = (startFound3 == false) ? startIndex2 : endIndex6;
                                    boolean match2 = Intrinsics.compare(value.charAt(index4), 32) <= 0;
                                    if (startFound3 != false) {
                                        if (match2 == false) break;

                                        endIndex6--;
                                    } else if (match2 == false) {
                                        startFound3 = true;
                                    } else {

                                        startIndex2++;
                                    }
                                }
                                text = value.subSequence(startIndex2, endIndex6 + 1).toString();
                                String trimmedText = (String) text;
                                // Minus signs are stripped so the amount cannot be negative, for
                                // example -50 becomes 50. Writing the text back fires this watcher
                                // again with the cleaned value before this call carries on with
                                // it.
                                if (trimmedText.indexOf('-') >= 0) {
                                    String newText = trimmedText.replace("-", "");
                                    EditText amountInput2 = OrderDetailsFrag.this.amountInput;
                                    if (amountInput2 != null) {
                                        amountInput2.setText(newText);
                                    }
                                    trimmedText = newText;
                                }
                                if (trimmedText.length() > 0) {
                                    // Throws NumberFormatException for text such as 1.2.3, handled
                                    // by the catch below.
                                    double doubleValue = Double.parseDouble(trimmedText);
                                    OrderDetailsFrag.this.dueAmount = Double.valueOf(doubleValue);
                                    // A typed amount replaces any wallet share, so the wallet box
                                    // is unchecked to match.
                                    OrderDetailsFrag.this.walletAmount = 0.0;
                                    CheckBox walletCheckBox = OrderDetailsFrag.this.walletCheckBox;
                                    if (walletCheckBox != null) {
                                        walletCheckBox.setChecked(false);
                                    }
                                    // The discount is computed on the typed amount rounded to two
                                    // decimals: typing 200 with a PERC 10 offer gives 20.0,
                                    // leaving 180.0 payable.
                                    OrderDetailsFrag.this.couponDiscount = OrderDetailsFrag.this.computeOfferDiscount(OrderDetailsFrag.this.paymentOffer, CurrencyUtils.formatTwoDecimalPlaces(Double.valueOf(doubleValue)).doubleValue());
                                    if (OrderDetailsFrag.this.couponDiscount > 0.0) {
                                        TextView couponText = OrderDetailsFrag.this.couponText;
                                        if (couponText != null) {
                                            couponText.setVisibility(View.VISIBLE);
                                        }
                                        TextView payableText = OrderDetailsFrag.this.payableText;
                                        if (payableText != null) {
                                            payableText.setVisibility(View.VISIBLE);
                                        }
                                        SpannableStringBuilder description = new SpannableStringBuilder();
                                        SpannableString spannableStringDescription = new SpannableString("Coupon applied ");
                                        description.append(spannableStringDescription);


                                        // Same layout as in applyCoupon: the rate in brackets only
                                        // for PERC offers, then the discount.
                                        if (Intrinsics.areEqual(OrderDetailsFrag.this.paymentOffer == null ? null : OrderDetailsFrag.this.paymentOffer.getOffer().getType(), "PERC")) {
                                            SpannableString colorCouponLeftStartBracket = new SpannableString("(");

                                            int colors000 = OrderDetailsFrag.this.requireContext().getResources().getColor(R.color.earnings);
                                            colorCouponLeftStartBracket.setSpan(new ForegroundColorSpan(colors000), 0, colorCouponLeftStartBracket.length(), 0);
                                            description.append(colorCouponLeftStartBracket);


                                            SpannableString couponValuePercText11 = (CurrencyUtils.countDecimalPlaces(OrderDetailsFrag.this.paymentOffer == null ? null : OrderDetailsFrag.this.paymentOffer.getOffer().getValue()) <= 1) ? new SpannableString(String.format("%.2f", new Object[]{OrderDetailsFrag.this.paymentOffer != null ? OrderDetailsFrag.this.paymentOffer.getOffer().getValue() : null}))

                                                    : new SpannableString(String.valueOf(CurrencyUtils.formatTwoDecimalPlaces(OrderDetailsFrag.this.paymentOffer.getOffer().getValue())));

                                            colors000 = ContextCompat.getColor(OrderDetailsFrag.this.requireContext(), R.color.earnings);
                                            couponValuePercText11.setSpan(new ForegroundColorSpan(colors000), 0, couponValuePercText11.length(), 0);
                                            description.append(couponValuePercText11);


                                            SpannableString colorCouponRightEndBracket = new SpannableString("%)");
                                            colors000 = ContextCompat.getColor(OrderDetailsFrag.this.requireContext(), R.color.earnings);
                                            colorCouponRightEndBracket.setSpan(new ForegroundColorSpan(colors000), 0, colorCouponRightEndBracket.length(), 0);
                                            description.append(colorCouponRightEndBracket);

                                        }
                                        SpannableString colon = new SpannableString(":  ");


                                        description.append(colon);

                                        SpannableString couponValuetext = (CurrencyUtils.countDecimalPlaces(OrderDetailsFrag.this.couponDiscount) <= 1) ? new SpannableString(OrderDetailsFrag.this.requireContext().getResources().getString(R.string.symbol_rupee) + (String.format("%.2f", new Object[]{OrderDetailsFrag.this.couponDiscount})))

                                                : new SpannableString(OrderDetailsFrag.this.requireContext().getResources().getString(R.string.symbol_rupee) + (String.valueOf(CurrencyUtils.formatTwoDecimalPlaces(OrderDetailsFrag.this.couponDiscount))));
                                        int colors0op = ContextCompat.getColor(OrderDetailsFrag.this.requireContext(), R.color.earnings);
                                        couponValuetext.setSpan(new ForegroundColorSpan(colors0op), 0, couponValuetext.length(), 0);

                                        description.append(couponValuetext);

                                        if (OrderDetailsFrag.this.couponText != null) {
                                            OrderDetailsFrag.this.couponText.setText(description);
                                        }

                                        // Check for max discount

                                        Double maxDiscount = OrderDetailsFrag.this.paymentOffer == null ? null : OrderDetailsFrag.this.paymentOffer.getOffer().getMaxDiscount();
                                        // Second line with the cap, built as in applyCoupon and
                                        // appended after the coupon line.
                                        if (maxDiscount != null && maxDiscount > 0) {

                                            description.clear();
                                            String stringMaxDiscountText = "\n(Max discount:  ";
                                            SpannableString colorMaxDiscountText = new SpannableString(stringMaxDiscountText);
                                            description.append(colorMaxDiscountText);


                                            SpannableString rupeeColor = new SpannableString(OrderDetailsFrag.this.requireContext().getResources().getString(R.string.symbol_rupee) + (maxDiscount));
                                            description.append(rupeeColor);

                                            String string11 = ")";
                                            SpannableString colormaxdeiscounttailing = new SpannableString(string11);
                                            description.append(colormaxdeiscounttailing);

                                            if (OrderDetailsFrag.this.couponText != null) {
                                                OrderDetailsFrag.this.couponText.append(description);
                                            }

                                        }

                                        OrderDetailsFrag orderDetailsFrag = OrderDetailsFrag.this;
                                        double amountt = CurrencyUtils.formatTwoDecimalPlaces(Double.valueOf(doubleValue));
                                        OrderDetailsFrag orderDetailsFrag2 = OrderDetailsFrag.this;
                                        // payable = typed amount - discount, stored back into
                                        // dueAmount before the clamp, as in applyCoupon.
                                        orderDetailsFrag.payableAmount = amountt - orderDetailsFrag2.couponDiscount;
                                        orderDetailsFrag2.dueAmount = Double.valueOf(orderDetailsFrag2.payableAmount);
                                        if (OrderDetailsFrag.this.payableAmount <= 0.0) {
                                            OrderDetailsFrag.this.payableAmount = 0.0;
                                            if (OrderDetailsFrag.this.couponText != null) {
                                                OrderDetailsFrag.this.couponText.setVisibility(View.VISIBLE);
                                            }
                                            if (OrderDetailsFrag.this.payableText != null) {
                                                OrderDetailsFrag.this.payableText.setVisibility(View.VISIBLE);
                                            }

                                        }
                                        description.clear();
                                        description.append(new SpannableString("Payable amount:  "));

                                        SpannableString payableRupeeColor = (CurrencyUtils.countDecimalPlaces(OrderDetailsFrag.this.payableAmount) <= 1) ? new SpannableString(OrderDetailsFrag.this.requireContext().getResources().getString(R.string.symbol_rupee) + (String.format("%.2f", new Object[]{OrderDetailsFrag.this.payableAmount})))

                                                : new SpannableString(OrderDetailsFrag.this.requireContext().getResources().getString(R.string.symbol_rupee) + (String.valueOf(CurrencyUtils.formatTwoDecimalPlaces(OrderDetailsFrag.this.payableAmount))));

                                        payableRupeeColor.setSpan(android.os.Build.VERSION.SDK_INT >= 28 ? new android.text.style.TypefaceSpan(Typeface.create(ResourcesCompat.getFont(OrderDetailsFrag.this.requireContext(), R.font.ubuntu_bold), 1)) : new StyleSpan(Typeface.BOLD), 0, payableRupeeColor.length(), 0);
                                        int colour0000 = OrderDetailsFrag.this.requireContext().getResources().getColor(R.color.retailer_name);

                                        payableRupeeColor.setSpan(new ForegroundColorSpan(colour0000), 0, payableRupeeColor.length(), 0);
                                        description.append(payableRupeeColor);

                                        // Returns here either way; the hiding logic below is only
                                        // for a zero discount or empty input.
                                        if (OrderDetailsFrag.this.payableText == null) {
                                            return;
                                        }

                                        OrderDetailsFrag.this.payableText.setText(description);
                                        return;
                                    }

                                    // Zero discount: both lines are hidden and the full typed
                                    // amount, at two decimals, is payable.
                                    if (OrderDetailsFrag.this.couponText != null) {
                                        OrderDetailsFrag.this.couponText.setVisibility(View.GONE);
                                    }
                                    if (OrderDetailsFrag.this.payableText != null) {
                                        OrderDetailsFrag.this.payableText.setVisibility(View.GONE);
                                    }
                                    OrderDetailsFrag orderDetailsFrag3 = OrderDetailsFrag.this;
                                    orderDetailsFrag3.payableAmount = CurrencyUtils.formatTwoDecimalPlaces(Double.valueOf(doubleValue)).doubleValue();
                                    if (OrderDetailsFrag.this.payableAmount <= 0.0) {
                                        OrderDetailsFrag.this.payableAmount = 0.0;
                                    }
                                    return;
                                } else if (OrderDetailsFrag.this.payableText != null) {
                                    OrderDetailsFrag.this.payableText.setVisibility(View.GONE);
                                }
                                if (OrderDetailsFrag.this.couponText != null) {
                                    OrderDetailsFrag.this.couponText.setVisibility(View.GONE);
                                }
                            } catch (NumberFormatException e2) {
                                e2.printStackTrace();
                            }

                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends a clear-payment-dues request for the order through the view model's shopApiService,
     * with a callback that writes into the repository. It then observes the repository's
     * clear-payment-due result with OrderDetailsObserver selector 5. The repository must be
     * non-null or requireNonNull throws. Without a service no request is sent, but the observer is
     * still attached.
     */
    public final void requestPaymentDue(String orderId, RequestBody phoneNumber) {
        Call<ClearPaymentDueModel> response = null;
        if (orderDetailsViewModel != null) {
            OrderDetailsViewModel orderDetailsViewModel2 = orderDetailsViewModel;
            OrderDetailsRepository orderDetailsRepository = orderDetailsViewModel2.repository;
            // The service assigned in onViewCreated after initApiClient.
            ShopApiService secondaryApiService = orderDetailsViewModel2.shopApiService;
            Objects.requireNonNull(orderDetailsRepository);

            if (secondaryApiService != null) {
                response = secondaryApiService.clearPaymentDues(orderId, phoneNumber);

                if (response != null) {
                    ClearPaymentDueCallback orderDetailsRepository1 = new ClearPaymentDueCallback(orderDetailsRepository);
                    response.enqueue(orderDetailsRepository1);
                }
            }

            LiveData liveData = (SingleLiveEvent) orderDetailsRepository.getClearPaymentDueResponse();
            if (liveData != null) {

                // Observed with the fragment itself rather than the view lifecycle, so delivery
                // lasts until the fragment is destroyed; each call attaches a fresh observer
                // instance.
                liveData.observe(this, new OrderDetailsObserver(this, 5));
            }
        }
    }


    /**
     * Turns an offer into a rupee discount for the given due amount. A PERC offer takes value
     * percent of the amount, any other typed offer uses its value as a flat amount, and either is
     * capped by a positive maxDiscount. An offer with no type keeps its raw value uncapped, and a
     * missing offer gives 0. paymentOffer itself must be non-null.
     */
    public final double computeOfferDiscount(PaymentOfferAPI paymentOffer, double dueAmount) {
        double offerVal = 0.0;
        if (paymentOffer.getOffer() != null) {
            offerVal = paymentOffer.getOffer().getValue();
            String type = paymentOffer.getOffer().getType();
            if (type != null) {
                if (Intrinsics.areEqual(type, "PERC")) {
                    // Example: a value of 10 on 750.0 gives 75.0; with a maxDiscount of 50 the
                    // check below lowers it to 50.0.
                    offerVal = (paymentOffer.getOffer().getValue() / 100) * dueAmount;
                }
                // Check for max discount
                if (offerVal > paymentOffer.getOffer().getMaxDiscount() && paymentOffer.getOffer().getMaxDiscount() > 0) {
                    offerVal = paymentOffer.getOffer().getMaxDiscount();

                }
            }

        }
        // Rounding comes after the cap, so the returned discount is always at two decimals.
        offerVal = CurrencyUtils.formatTwoDecimalPlaces(Double.valueOf(offerVal)).doubleValue();


        return offerVal;
    }

    /**
     * Starts PaymentActivity with the amounts and ids as extras. The discount travels under the
     * key couponValue. couponCode may be null, as it is when payFromBottomSheet calls this.
     */
    public final void openPaymentScreen(String source, double dueAmount, String orderId, String readableOrderId, String couponCode, double couponDiscount, double walletAmount) {
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("dueAmount", dueAmount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("readableOrderId", readableOrderId);
        intent.putExtra("couponCode", couponCode);
        intent.putExtra("couponValue", couponDiscount);

        intent.putExtra("walletAmount", walletAmount);
        startActivity(intent);
    }

    /**
     * Checks the amount typed in the bottom sheet. When it is positive, the sheet closes and the
     * payment screen opens with source ORDER_PAY_NOW, no coupon and the current walletAmount. An
     * empty amount or order id does nothing and keeps the sheet open; zero or a negative amount
     * shows an Invalid amount toast.
     */
    public final void payFromBottomSheet(String amount, String orderId, String readableOrderId, BottomSheetDialog dialog) {
        CharSequence view2 = amount;
        if (view2 != null && (view2.length() > 0)) {
            CharSequence charSequence = orderId;
            if (charSequence != null && (charSequence.length() > 0)) {
                double enteredAmount = Double.parseDouble(amount);
                if (enteredAmount > 0.0d) {
                    // Closed before the activity starts so the sheet is not left behind the
                    // payment screen.
                    dialog.dismiss();
                    openPaymentScreen("ORDER_PAY_NOW", enteredAmount, orderId, readableOrderId, null, 0.0d, walletAmount);
                } else {
                    ToastUtils.showStyledToast(this.activity, "Invalid amount", 1);
                }
            }
        }
    }


    /**
     * Keeps the host as both activity and CheckoutListener; a host that is not a CheckoutListener
     * throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        this.activity = (Activity) context;
        this.listener = (CheckoutListener) context;
    }


    @Override
    public void onStop() {
        super.onStop();


    }


    /**
     * Inflates the layout and binds its required views by hand. i always holds the id being looked
     * up, so the thrown NullPointerException names the first view that is missing, for example the
     * materialCardView id when only that view is absent. The root must be a ConstraintLayout,
     * since it is cast directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_details, container, false);
        int i = R.id.btnBackOrderDetails;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnBackOrderDetails);
        if (materialButton != null) {
            i = R.id.btnReorderCancel;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnReorderCancel);
            if (materialButton2 != null) {
                i = R.id.btnSupportOrderDetails;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSupportOrderDetails);
                if (materialButton3 != null) {
                    i = R.id.materialCardView;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.materialCardView);
                    if (materialCardView != null) {
                        i = R.id.orderDetailsToolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.orderDetailsToolbar);
                        if (toolbar != null) {
                            i = R.id.progressBarOrderDetails;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBarOrderDetails);
                            if (progressBar != null) {
                                i = R.id.rvOrderDetails;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvOrderDetails);
                                if (recyclerView != null) {
                                    i = R.id.txtProfile;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtProfile);
                                    if (textView != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        OrderDetailsBinding orderDetailsBinding = new OrderDetailsBinding(root, materialButton, materialButton2, materialButton3, materialCardView, toolbar, progressBar, recyclerView, textView);
                                        binding = orderDetailsBinding;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    /**
     * Removes the live order listener so no snapshot updates arrive after the view is gone. The
     * field is reset so that the next view creation registers a fresh listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderUpdatesRegistration != null) {
            orderUpdatesRegistration.remove();
            orderUpdatesRegistration = null;
        }
        this.viewCache.clear();
    }

    /**
     * Sets up the screen in a fixed order: loading state, view models, policies, the order itself,
     * the live order listener, buttons and result observers. The list and card start hidden with
     * the progress bar shown. Without a host activity no view models are created, and every step
     * that depends on them is skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.rvOrderDetails.setVisibility(View.GONE);
        binding.materialCardView.setVisibility(View.GONE);
        binding.progressBarOrderDetails.setVisibility(View.VISIBLE);
        Activity activity = this.activity;
        if (activity != null) {
            DispatcherProvider dispatcherProvider = MyApplication.dispatcherProvider;
            OrderDetailsRepository repository = new OrderDetailsRepository(dispatcherProvider);
            Application application = activity.getApplication();
            ViewModelFactory factory = new ViewModelFactory(repository, application);
            // Both view models live in this fragment's own ViewModelStore. ViewModelProvider uses
            // the factory only when no instance exists yet, so on a recreated view the existing
            // view model keeps its first repository and the one built here goes unused.
            orderDetailsViewModel = new ViewModelProvider(getViewModelStore(), factory).get(OrderDetailsViewModel.class);
            MiscRepository miscRepository = new MiscRepository(null);
            Application miscApplication = activity.getApplication();
            ViewModelFactory miscFactory = new ViewModelFactory(miscRepository, miscApplication);
            miscViewModel = new ViewModelProvider(getViewModelStore(), miscFactory).get(MiscViewModel.class);
            if (orderDetailsViewModel != null) {
                orderDetailsViewModel.initApiClient();
            }
            if (orderDetailsViewModel != null) {
                // Assigned after initApiClient, so this is the service requestPaymentDue uses.
                orderDetailsViewModel.shopApiService = (ShopApiService) ApiClient.createService(4, "https://api.store.example/", ShopApiService.class);
            }
        }
        paymentOffer = null;
        items = new ArrayList<>();
        // requireArguments throws when the fragment has no arguments, so this block runs whenever
        // arguments exist.
        if (requireArguments() != null) {
            com.google.firebase.database.DatabaseReference policiesRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("policies");
            OrderDetailsViewModel policiesViewModel = orderDetailsViewModel;
            if (policiesViewModel != null) {
                OrderDetailsRepository repository = policiesViewModel.repository;
                Objects.requireNonNull(repository);
                // One-time read of the policies node; the listener writes into the repository,
                // whose policies LiveData is observed below with selector 4.
                policiesRef.addListenerForSingleValueEvent(new OrderDetailsSnapshotListener(repository));
                LiveData policies = (SingleLiveEvent) repository.getPoliciesData();
                if (policies != null) {
                    policies.observe(getViewLifecycleOwner(), new OrderDetailsObserver(this, 4));
                }
            }
            order = OrderDetailsFragmentArgs.fromBundle(requireArguments()).getOrder();
            userId = SharedPrefs.getUserId(this.activity);
            // An order passed in the arguments is shown right away; otherwise only its id is known
            // and the order document is fetched first.
            if (order != null) {
                summaryAdapter = new OrderStatusAdapter(order, addressListener);
                returnAdapter = new ReturnOrderAdapter(order, summaryListener);
                trackingAdapter = new OrderDetailsAdapter(order, trackingListener);
                String status = order.getStatus();
                // Canceled, returned and refunded orders get no bill adapter
                if (!Intrinsics.areEqual(status, "CANCELED_RETAILER")
                        && !Intrinsics.areEqual(status, "CANCELED_ADMIN")
                        && !Intrinsics.areEqual(status, "RETURN_REQUESTED")
                        && !Intrinsics.areEqual(status, "RETURN_PICKUP")
                        && !Intrinsics.areEqual(status, "RETURNED")
                        && !Intrinsics.areEqual(status, "CANCELED_FRAUD")
                        && !Intrinsics.areEqual(status, "REFUNDED")) {
                    cancelAdapter = new OrderBillAdapter(order);
                }
                orderId = order.getOrderId();
                // Also starts the item load for this order id.
                bindOrder(order);
            } else {
                String argOrderId = OrderDetailsFragmentArgs.fromBundle(requireArguments()).getOrderId();
                orderId = argOrderId;
                if (argOrderId != null && argOrderId.length() > 0) {
                    String id = orderId;
                    // The loading dialog opens here, and the fetched order reaches
                    // OrderDetailsObserver selector 2 through the repository's order details
                    // LiveData.
                    LoadingDialog.showLoading(this.activity, "Processing...");
                    OrderDetailsViewModel orderViewModel = orderDetailsViewModel;
                    if (orderViewModel != null) {
                        OrderDetailsRepository repository = orderViewModel.repository;
                        Context applicationContext = orderViewModel.getApplication().getApplicationContext();
                        Objects.requireNonNull(repository);
                        Task<DocumentSnapshot> task = AppUtils.getOrdersRef(applicationContext).document(id).get();
                        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OrderDetailsSuccessHandler(repository, 0));
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OrderDetailsFailureHandler(repository, 0));
                        LiveData orderData = repository.getOrderDetailsData();
                        if (orderData != null) {
                            orderData.observe(getViewLifecycleOwner(), new OrderDetailsObserver(this, 2));
                        }
                    }
                }
            }
        }
        // Runs for both paths with whichever orderId was set above. It keeps pushing document
        // changes into the repository's reload LiveData, which is observed with selector 1.
        OrderDetailsViewModel updatesViewModel = orderDetailsViewModel;
        if (updatesViewModel != null) {
            String id = orderId;
            OrderDetailsRepository repository = updatesViewModel.repository;
            Context applicationContext = updatesViewModel.getApplication().getApplicationContext();
            Objects.requireNonNull(repository);
            orderUpdatesRegistration = AppUtils.getOrdersRef(applicationContext).document(id).addSnapshotListener(new OrderDocumentListener(repository));
            LiveData updates = repository.getReloadPageData();
            if (updates != null) {
                updates.observe(getViewLifecycleOwner(), new OrderDetailsObserver(this, 1));
            }
        }
        // The back, support and reorder/cancel buttons share one listener class, told apart by
        // selectors 0, 1 and 2.
        binding.btnBackOrderDetails.setOnClickListener(new OrderButtonClickListener(this, 0));
        binding.btnSupportOrderDetails.setOnClickListener(new OrderButtonClickListener(this, 1));
        binding.btnReorderCancel.setOnClickListener(new OrderButtonClickListener(this, 2));
        OrderDetailsViewModel eventViewModel = orderDetailsViewModel;
        if (eventViewModel != null) {
            SingleLiveEvent responseEvent = eventViewModel.insertCartResult;
            if (responseEvent != null) {
                // A SingleLiveEvent, so each value reaches this observer once, unlike the other
                // observers here.
                responseEvent.observe(getViewLifecycleOwner(), new OrderDetailsObserver(this, 0));
            }
        }
        OrderDetailsViewModel responseViewModel = orderDetailsViewModel;
        if (responseViewModel != null) {
            LiveData responseLiveData = responseViewModel.cancelOrderResult;
            if (responseLiveData != null) {
                // Results from cancelOrderResult are observed with selector 3 for the life of the
                // view.
                responseLiveData.observe(getViewLifecycleOwner(), new OrderDetailsObserver(this, 3));
            }
        }
    }

    /**
     * Shows the loading dialog, asks the misc view model for an ID token for the current user, and
     * observes the result with an OrderItemsObserver built with the order first. The dialog is
     * shown even when miscViewModel is null and nothing is observed. It must be called while the
     * fragment has a view, since getViewLifecycleOwner is used.
     */
    public final void observeUserOrder(Order order) {

        LoadingDialog.showLoading(this.activity, "Processing...");

        MiscViewModel miscViewModel = this.miscViewModel;
        if (miscViewModel != null) {
            FirebaseUser currentUser = AppUtils.getCurrentUser();
            LiveData response = miscViewModel.fetchIdToken(currentUser);

            if (response != null) {
                response.observe(this.getViewLifecycleOwner(), new OrderItemsObserver(order, this));
            }
        }
    }
}
