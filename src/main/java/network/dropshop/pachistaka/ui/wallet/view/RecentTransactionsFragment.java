/*
 * Shows a shop's wallet balance, credit usage and credit-application state, with a paged,
 * newest-first list of the shop's payment records read from Firestore. onAttach keeps the host
 * activity and its checkout callback, and onCreate builds the two view models the screen uses.
 * onViewCreated binds the views, observes shop details and starts a snapshot listener on the shop
 * document; onStop removes that listener and onStart adds it back. updateShopViews and
 * updateCreditStatus draw whatever the public fields hold when they are called, and
 * updateShopViews may start loadPayments, which puts a new paging adapter on the RecyclerView.
 */
package network.dropshop.pachistaka.ui.wallet.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;

import app.callbacks.CheckoutListener;
import app.factory.ViewModelFactory;
import utils.CurrencyUtils;
import app.callbacks2.FailureHandler;
import app.helpers.ToastUtils;
import app.wallet.listeners.RecentTransactionsObserver;
import app.wallet.listeners.WalletClickListener;
import app.wallet.listeners.WalletResultCallback;
import app.prefs.SharedPrefs;
import app.repository.OrderRepository;
import shop.ShopSnapshotListener;
import app.util.AppUtils;
import viewholder.RecentTransactionViewHolder;
import app.wallet.WalletViewModel;


import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.firebase.firestore.ListenerRegistration;

import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CreditOrders;
import network.dropshop.pachistaka.model.Offer;
import network.dropshop.pachistaka.model.Payment;
import network.dropshop.pachistaka.model.Shop;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;

/**
 * Most state lives in public fields because this fragment passes itself to helper objects such as
 * WalletClickListener, RecentTransactionsObserver, ShopSnapshotListener and WalletResultCallback.
 * Each of these gets the fragment and, where one is given, an int code.
 */
public final class RecentTransactionsFragment extends Fragment  {

    public static final int DEFAULT_INT = 0;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay even though it is empty.
     */
    public RecentTransactionsFragment() {
    }

    /**
     * Set in onViewCreated or onStart, then removed and set back to null in onStop; onStart checks
     * for null so it never adds a second listener.
     */
    public ListenerRegistration shopListener;
    public TextView recentTransactionsText;
    public RecyclerView transactionsRecycler;
    public TextView noTransactionsText;
    public ProgressBar paymentsProgress;
    public ProgressBar morePaymentsProgress;
    public String shopId;
    public MaterialButton applyCreditButton;
    public TextView creditStatusText;
    public boolean creditAvailable;
    /**
     * Starts as the empty string, which updateCreditStatus draws as the not-applied state and
     * which its hashCode switch needs to be non-null.
     */
    public String creditStatus ="";
    public double creditTotal, availableCredit;
    public ConstraintLayout creditLayout;
    public View creditDetailsView;
    public View creditDivider;
    public TextView availableCreditValue,creditTotalValue,creditBlockMessage,creditUsedAmountText,creditUsedLabel
            ,availableCreditLabel;
    public Toolbar toolbar;
    public ProgressBar creditProgressBar,creditUsageBar;
    public View walletAndCreditView;
    public boolean creditBlocked;
    public
    CheckoutListener paymentListener;
    public MaterialButton backButton;
    public List<? extends CreditOrders.Datum> creditOrders;
    public TextView walletBalanceText, creditUsedText , totalCreditText, creditBlockText;
    public MaterialButton clearDuesButton,extendLimitButton;
    public double walletBalanceAmount,creditTotalAmount,creditUsedAmount;
    /**
     * Set to true when loadPayments begins; in this class it is reset only in onViewCreated, so
     * updateShopViews will not start another load until the view is created again.
     */
    public boolean loadingPayments;

    public LinearLayout transactionsOptionView;
    public boolean creditEnabled;
    public Shop shop;
    public TextView walletTransactionsOption;
    public TextView creditOrdersOption;

    public Activity activity;

    public MiscViewModel miscViewModel;
    public Offer offer;
    /**
     * While true, updateShopViews loads payments only when creditStatus is ACCEPTED; nothing in
     * this class sets it to false.
     */
    public boolean initialLoad = true;
    public WalletViewModel walletViewModel;

    /**
     * Cleared in onDestroyView so it holds no views from a destroyed view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * With no offer the discount is 0. Otherwise the offer's value is a flat amount unless the
     * type is PERC, in which case it is a percentage of amount; for example, value 10 on amount
     * 500 gives 50. The cap applies only when maxDiscount is positive: with maxDiscount 30 that 50
     * becomes 30. When the type is null, the raw value is returned without a cap.
     */
    public final double calculateDiscount(Offer finalOffer, double amount) {
        double discount = 0.0d;
        if(finalOffer != null){
            discount = finalOffer.getValue();
            if(finalOffer.getType() != null) {
                if(Objects.equals(finalOffer.getType(), "PERC")) {
                    discount = (finalOffer.getValue()/ 100) * amount;
                }
                if (discount > finalOffer.getMaxDiscount() && finalOffer.getMaxDiscount() > 0) {
                    discount = finalOffer.getMaxDiscount();
                }
            }
        }
        return discount;
    }

    /**
     * Null or empty text does nothing, and text that is not a number makes Double.parseDouble
     * throw NumberFormatException, which is not caught here. A positive amount closes the sheet
     * before handing off to the host's checkout callback with the WALLET_PAY_NOW tag and empty or
     * zero extras. Zero or a negative amount shows a toast and leaves the sheet open.
     */
    public final void payNow(String amount, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        if (amount != null && amount.length() > 0) {
            double amountInt = Double.parseDouble(amount);
            if (amountInt > 0) {
                dialog.dismiss();
                paymentListener.onCheckoutConfirmed("WALLET_PAY_NOW", amountInt, "",
                        "", "",
                        0.0d, 0.0d);
            } else {
                ToastUtils.showStyledToast(activity, "Invalid amount", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view model gets its own factory and repository, and both providers are scoped to
        // this fragment. After a configuration change the same instances come back, and the init
        // calls run on them again.
        MiscRepository miscRepository = new MiscRepository(MyApplication.dispatcherProvider);
        ViewModelProvider.Factory viewModelFactory =
                new ViewModelFactory(miscRepository, requireActivity().getApplication());
        ViewModelProvider viewModelProvider =
                new ViewModelProvider(this, viewModelFactory);
        miscViewModel =
                viewModelProvider.get(MiscViewModel.class);
        miscViewModel.initCloudFunctionsApi();
        miscViewModel.initDropshopApi();
        OrderRepository orderRepository =new OrderRepository(MyApplication.dispatcherProvider);
        ViewModelProvider.Factory orderViewModelFactory =
                new ViewModelFactory(orderRepository, requireActivity().getApplication());
        ViewModelProvider orderViewModelProvider =
                new ViewModelProvider(this, orderViewModelFactory);
        WalletViewModel orderViewModel =
                orderViewModelProvider.get(WalletViewModel.class);
        // Kept in a field because updateCreditStatus later observes its creditOrders LiveData.
        walletViewModel = orderViewModel;
        walletViewModel.initApiService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs when the view hierarchy is torn down while the fragment itself may live on, so
        // views cached for the old hierarchy are dropped.
        viewCache.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both casts throw ClassCastException if the host is not an Activity that implements
        // CheckoutListener, so any host of this fragment must meet both.
        this.activity =(Activity) context;
        this.paymentListener = (CheckoutListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recent_transactions, container, false);
    }

    /**
     * Does nothing until shop is set. The credit part is drawn only when credit is enabled in
     * SharedPrefs, and the wallet balance is always drawn. Amounts where CurrencyUtils.digitCount
     * reports one or fewer go through String.format with %.2f, using the default locale; for
     * example, 5 becomes the currency symbol followed by 5.00. Larger amounts go through
     * CurrencyUtils.formatAmount.
     */
    public final void updateShopViews() {
        if(shop != null){
            if(SharedPrefs.isCreditEnabled(activity) ) {
                SharedPrefs.isCreditEnabled(activity);
                double used = shop.getCreditUsed();
                double total = shop.getCreditLimit();
                boolean creditEnabledForShop = shop.isCreditEnabled();
                // This local hides the field of the same name, so the field keeps its earlier
                // value and updateCreditStatus does not see this one.
                boolean  creditBlocked = shop.isCreditBlocked();
                Shop.Overdue overduePayment = shop.getOverDue();
                String message = shop.getMessage();


                if(CurrencyUtils.digitCount(used) <= 1) {
                    creditUsedText.setText(new StringBuilder().append(creditUsedText.getContext().getString(R.string.symbol_rupee)).append(String.format("%.2f", used))
                            .toString());
                }
                else {
                    creditUsedText.setText(new StringBuilder().append(creditUsedText.getContext().getString(R.string.symbol_rupee)).append(CurrencyUtils.formatAmount(used))
                            .toString());
                }
                // The int casts drop fractions: a limit of 1000.75 with 250.9 used gives a bar
                // with max 1000 and progress 250.
                creditUsageBar.setMax((int) total);
                creditUsageBar.setProgress((int) used);
                if(CurrencyUtils.digitCount(total) <= 1) {
                    totalCreditText.setText(new StringBuilder().append(totalCreditText.getContext().getString(R.string.symbol_rupee)).append(String.format("%.2f", total))
                            .toString());
                }
                else {
                    totalCreditText.setText(new StringBuilder().append(totalCreditText.getContext().getString(R.string.symbol_rupee)).append(CurrencyUtils.formatAmount(total))
                            .toString());
                }

                extendLimitButton.setVisibility(View.GONE);
                // The credit views show when the shop has credit enabled and at least one of these
                // holds: not blocked, some credit used, or a non-zero overdue amount. A blocked
                // shop with nothing used and no overdue has them hidden.
                if (creditEnabledForShop && (!creditBlocked
                        || used != 0.0d
                        || (overduePayment != null && (overduePayment.getAmount() != 0.0d))
                )) {
                    setCreditVisibility(true);
                    // setCreditVisibility(true) has just made the extend button visible, so it
                    // must be hidden again after that call.
                    extendLimitButton.setVisibility(View.GONE);
                }
                else {
                    setCreditVisibility(false);
                }
                // Must come after setCreditVisibility, which has just set this button to the same
                // state as the rest of the group.
                if(used > 0.0d){
                    clearDuesButton.setVisibility(View.VISIBLE);
                } else {
                    clearDuesButton.setVisibility(View.GONE);
                }
                // The non-empty branch only sets the text; the view stays visible or hidden as
                // setCreditVisibility left it.
                if(message != null  && message.length() > 0 ) {
                    creditBlockText.setText(message);
                } else {
                    creditBlockText.setVisibility(View.GONE);
                }
                // Listeners are set again on every refresh, each a new object holding this
                // fragment and its own code.
                clearDuesButton.setOnClickListener(new WalletClickListener(this,5));
                extendLimitButton.setOnClickListener(new WalletClickListener(this,6));
            }else {
                setCreditVisibility(false);
            }
            // Drawn even when the credit section is turned off.
            double walletBalance = shop.getWalletBalance();

            if(CurrencyUtils.digitCount(walletBalance) <= 1) {
                walletBalanceText.setText(new StringBuilder().append(walletBalanceText.getContext().getString(R.string.symbol_rupee)).append(String.format("%.2f", walletBalance))
                        .toString());
            }
            else {
                walletBalanceText.setText(new StringBuilder().append(walletBalanceText.getContext().getString(R.string.symbol_rupee)).append(CurrencyUtils.formatAmount(walletBalance))
                        .toString());
            }

            walletAndCreditView.setVisibility(View.VISIBLE);
            // An ACCEPTED status allows a load on the initial load, but no load starts while one
            // is running.
            if(!loadingPayments  && (!initialLoad  || Objects.equals(creditStatus, "ACCEPTED"))) loadPayments(shopId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // miscViewModel must already exist from onCreate, and activity from onAttach, because both
        // are used below.
        super.onViewCreated(view, savedInstanceState);
        backButton = view.findViewById(R.id.btnBackRecentTransaction);


        transactionsRecycler = view.findViewById(R.id.rvRecentTransactions);

        // Initialize views
        toolbar = view.findViewById(R.id.recentTransactionToolbar);
        paymentsProgress = view.findViewById(R.id.progressBarPaymentsHistory);
        morePaymentsProgress = view.findViewById(R.id.progressBarMorePayments);
        applyCreditButton = view.findViewById(R.id.apply_credit_button);
        creditStatusText = view.findViewById(R.id.credit_application_status_text_view);
        creditLayout = view.findViewById(R.id.credit_layout_view);
        walletAndCreditView = view.findViewById(R.id.wallet_and_credit_view);
        creditUsedText = view.findViewById(R.id.txtAvailableCreditLimit);
        creditUsageBar = view.findViewById(R.id.progressBarCredit);
        walletBalanceText = view.findViewById(R.id.txtWalletBalance);
        clearDuesButton = view.findViewById(R.id.btnClearDues);
        extendLimitButton = view.findViewById(R.id.btnExtendLimit);
        totalCreditText = view.findViewById(R.id.txtTotalCredit);
        creditBlockText = view.findViewById(R.id.txt_credit_block);
        creditDivider = view.findViewById(R.id.divider4);
        creditUsedLabel = view.findViewById(R.id.creditUsedtxt);
        availableCreditLabel = view.findViewById(R.id.Available_credit_text);
        creditDetailsView = view.findViewById(R.id.layout_credit_view);
        availableCreditValue = view.findViewById(R.id.available_credit_value);
        creditTotalValue = view.findViewById(R.id.credit_total_value);
        creditBlockMessage = view.findViewById(R.id.credit_block_msg);
        creditUsedAmountText = view.findViewById(R.id.credit_used_amount_text_view);
        creditProgressBar = view.findViewById(R.id.credit_progress_bar);
        transactionsOptionView = view.findViewById(R.id.transactions_options_view);
        walletTransactionsOption = view.findViewById(R.id.wallet_transactions_option);
        creditOrdersOption = view.findViewById(R.id.credit_transactions_option);
        recentTransactionsText = view.findViewById(R.id.recent_transactions_text_view);
        noTransactionsText = view.findViewById(R.id.no_transactions_yet_text_view);
        // Rows stack vertically in normal order; the newest-first order comes from the Firestore
        // query in loadPayments.
        transactionsRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));

        // Code 0 goes to the toolbar's navigation icon; the other controls get codes 1 to 4 below.
        toolbar.setNavigationOnClickListener(new WalletClickListener(this, 0));
        DrawerLayout drawerLayout = activity != null ? activity.findViewById(R.id.drawer_layout)  : null;
        if(drawerLayout != null) {
            // The navigation drawer is locked closed for as long as this screen is set up.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        loadingPayments = false;
        // Tied to the view lifecycle, so the observer from an old view is removed with that view
        // and a recreated view adds exactly one new one.
        miscViewModel.getShopDetailLiveData().observe(getViewLifecycleOwner(), new RecentTransactionsObserver(this,0));
        shopId = SharedPrefs.getFirstShopId(activity);
        if(shopId != null  && shopId.length() > 0) {
            // onStart runs after this, and because shopListener is already set here, onStart does
            // not add a second listener on the first display.
            shopListener = AppUtils.getShopsRef().document(shopId).addSnapshotListener(new ShopSnapshotListener(this));
        }

        // Only set when the layout contains this button.
        if(backButton != null ){
            backButton.setOnClickListener(new WalletClickListener(this,1));
        }

        applyCreditButton.setOnClickListener(new WalletClickListener(this, 2));

        // Cleared so calculateDiscount returns 0 until an offer is set again.
        offer = null;
        walletTransactionsOption.setOnClickListener(new WalletClickListener(this, 3));
        creditOrdersOption.setOnClickListener(new WalletClickListener(this, 4));
    }

    /**
     * Shows the main spinner and asks for a freshly refreshed ID token; forceRefresh true skips
     * any cached token. Both outcomes run on the main thread, success through WalletResultCallback
     * with code 0 and failure through FailureHandler. This method does not hide the spinner
     * itself.
     */
    public final void loadShop() {
        if( paymentsProgress != null) {
            paymentsProgress.setVisibility(View.VISIBLE);
        }
        com.google.android.gms.tasks.Task<com.google.firebase.auth.GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
        WalletResultCallback successListener = new WalletResultCallback(this,0);
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        tokenTask.addOnSuccessListener(executor, successListener);
        tokenTask.addOnFailureListener(executor, new FailureHandler(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        String message = "onStart " + shopId;
        // Logs only in local and staging builds
        if ("release".equals("local") || "release".equals("staging")) {
            Log.e("RecentTransactions", message);
        }
        // Adds the listener again after onStop has removed it, for example when the user comes
        // back to this screen.
        if (shopListener == null && shopId != null && shopId.length() > 0) {
            shopListener = AppUtils.getShopsRef().document(shopId).addSnapshotListener(new ShopSnapshotListener(this));
        }
    }

    /**
     * Pages hold 20 records, the first load asks for 60, and the next page is fetched when the
     * user is within 2 items of the end. The max size of Integer.MAX_VALUE means pages are never
     * dropped. Firestore needs a composite index to filter by shopId while sorting by timestamp.
     */
    public final void loadPayments(String shopId) {
        loadingPayments = true;
        if( paymentsProgress != null) {
            paymentsProgress.setVisibility(View.VISIBLE);
        }
        androidx.paging.PagedList.Config pagingConfig = new androidx.paging.PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(2).setEnablePlaceholders(false).setInitialLoadSizeHint(60).setMaxSize(Integer.MAX_VALUE).build();
        Query query = AppUtils.getPaymentsRef(activity).whereEqualTo("shopId", shopId).orderBy("timestamp", Query.Direction.DESCENDING);

        // Source.DEFAULT asks the server first and falls back to the local cache when offline.
        Source source = Source.DEFAULT;
        // Giving the fragment as lifecycle owner lets the FirebaseUI adapter start and stop with
        // it, so this method does not manage the adapter's listening.
        FirestorePagingOptions options = new FirestorePagingOptions.Builder<Payment>()
                .setLifecycleOwner(this)
                .setQuery(query, source, pagingConfig, Payment.class)
                .build();

        FirestorePagingAdapter adapter = new FirestorePagingAdapter(options) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object value) {
                Payment payment = (Payment) value;
                RecentTransactionViewHolder transactionViewHolder = (RecentTransactionViewHolder) viewHolder;
                // With accepted credit, the per-row section and divider are hidden; otherwise
                // binding the first row shows the header text.
                if(creditAvailable && Objects.equals(creditStatus, "ACCEPTED")) {
                    transactionViewHolder.recentTransactionsView.setVisibility(View.GONE);
                    transactionViewHolder.dividerView.setVisibility(View.GONE);
                }
                    else if(position == 0) {
                      recentTransactionsText.setVisibility(View.VISIBLE);
                }
                String oid = payment.getTrxnId();
                    // Rows are recycled, so text is set in both cases to avoid keeping a previous
                    // payment's id.
                    if (oid != null) {
                        transactionViewHolder.recentOrderIdView.setText(oid);
                }
                    else  {
                        transactionViewHolder.recentOrderIdView.setText("-");
                }
                Date paymentDate = payment.getTimestamp();
                    if (paymentDate != null) {
                        // Pattern: two-digit day, short month name, four-digit year, in the
                        // default locale. It is built anew on each bind.
                        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd MMM yyyy");
                        transactionViewHolder.paymentDateView.setText(format.format(paymentDate));
                }
                String paymentStatus = payment.getTrxnStatus();
                    // When status, mode or date is null, the view is not set, so a recycled row
                    // keeps the value from the payment it showed before.
                    if (paymentStatus != null) {
                        transactionViewHolder.statusView.setText(paymentStatus);
                }
                String paymentMode = payment.getMode();
                    if (paymentMode != null) {
                        transactionViewHolder.paymentModeView.setText(paymentMode);
                }
                // Uses the same rule as the wallet figures: String.format with %.2f for amounts
                // where digitCount reports one or fewer, and formatAmount for larger ones.
                double amount = payment.getAmount();
                    if (CurrencyUtils.digitCount(amount) <= 1) {
                        transactionViewHolder.paymentAmountView.setText(new StringBuilder().append(transactionViewHolder.paymentAmountView.getContext().getString(R.string.symbol_rupee)).append(String.format("%.2f", amount))
                                .toString());
                } else {
                        transactionViewHolder.paymentAmountView.setText(new StringBuilder().append(transactionViewHolder.paymentAmountView.getContext().getString(R.string.symbol_rupee)).append(CurrencyUtils.formatAmount(amount))
                                .toString());
                }
                String orderNo = payment.getOrderNo();
                    if (orderNo != null) {
                        transactionViewHolder.orderIdView.setText(orderNo);
                } else {
                        transactionViewHolder.orderIdView.setText("-");
                }
            }

            @Override
            public void onError(Exception exception) {
                 String message = String.valueOf(exception.getMessage());
                 // An exception with no message is logged as "null".
                 Objects.requireNonNull(message);
                 // Logs only in local and staging builds
                 if ("release".equals("local") || "release".equals("staging")) {
                     Log.e("MainActivity", message);
                 }
            }

            @Override
            public void onLoadingStateChanged(LoadingState state) {
                // Ordinal 0 hides only the load-more spinner and returns early, leaving the main
                // spinner and empty text alone. Ordinals 1 to 4 reach the shared code after the
                // switch, and ordinal 4 also shows an error toast. Any other ordinal returns.
                switch (state.ordinal()) {
                    case 0:
                        morePaymentsProgress.setVisibility(View.GONE);
                        return;
                    case 1:
                        morePaymentsProgress.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:
                        morePaymentsProgress.setVisibility(View.GONE);
                        break;
                    case 4:
                        ToastUtils.showStyledToast(activity, "Error Occurred!", Toast.LENGTH_SHORT);
                        morePaymentsProgress.setVisibility(View.GONE);
                        break;
                    default:
                        return;
                }
                // Every state that reaches this line ends the first-load spinner, including the
                // one that shows the load-more spinner.
                paymentsProgress.setVisibility(View.GONE);
                // The adapter is empty when it is made; once a page has loaded, the text shows only when nothing came.
                noTransactionsText.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                   // Uses the fragment's inflater with the parent but no attachment, so the
                   // RecyclerView can set the row's layout params.
                   View itemView =
                       RecentTransactionsFragment.this.getLayoutInflater().inflate(
                            R.layout.item_recent_transactions, parent, false
                   );
                   return new RecentTransactionViewHolder(itemView);
                    }
        };

        if (adapter.getItemCount() == 0) {
            noTransactionsText.setVisibility(View.VISIBLE);
        } else {
            noTransactionsText.setVisibility(View.GONE);
        }

        if(transactionsRecycler != null ) {
            transactionsRecycler.setVisibility(View.VISIBLE);
        }
        // A new adapter replaces any earlier one, along with its loaded pages.
        transactionsRecycler.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        // Removing the listener and setting it to null together let onStart tell that it must add
        // a new one.
        super.onStop();
        if(shopListener != null) {
            shopListener.remove();
            shopListener = null;
        }
    }


    /**
     * Does nothing to the credit layout's children when credit is not available; it only hides the
     * layout. The switch on hashCode is how a switch over strings works, and the equals check
     * inside each case confirms the match. PENDING shows the status line and hides the apply
     * button. REJECTED shows both, and the empty status shows only the button. Any other status
     * leaves the views as they were.
     */
    public final void updateCreditStatus() {
        if(creditAvailable) {
            creditLayout.setVisibility(View.VISIBLE);
            String creditStatus = this.creditStatus;
            switch (creditStatus.hashCode()) {
                case -1363898457:
                    if (creditStatus.equals("ACCEPTED")) {
                        creditStatusText.setVisibility(View.GONE);
                        applyCreditButton.setVisibility(View.GONE);
                        creditDetailsView.setVisibility(View.VISIBLE);
                        // Appending the double uses Double.toString, so 5000 shows as 5000.0 here,
                        // unlike the formatted amounts elsewhere.
                        creditTotalValue.setText(new StringBuilder().append(getString(R.string.symbol_rupee)).append(creditTotal ).toString());
                        availableCreditValue.setText(new StringBuilder().append(getString(R.string.symbol_rupee)).append(availableCredit ).toString());
                        if (creditUsedAmountText != null) {
                            creditUsedAmountText.setText(getString(R.string.symbol_rupee) + creditUsedAmount);
                        }
                        creditProgressBar.setMax((int) creditTotal);
                        // The bar fills with the credit still available, not the credit used, and
                        // the values are truncated to int as above.
                        creditProgressBar.setProgress((int) availableCredit);
                        if (creditBlocked) {
                                creditBlockMessage.setVisibility(View.GONE);
                        } else {
                                creditBlockMessage.setVisibility(View.VISIBLE);

                        }
                            creditDetailsView.setVisibility(View.VISIBLE);
                            creditOrdersOption.setVisibility(View.VISIBLE);
                            transactionsOptionView.setVisibility(View.VISIBLE);
                            recentTransactionsText.setVisibility(View.GONE);
                            // Each call with ACCEPTED adds another observer on creditOrders for
                            // the current view lifecycle.
                            walletViewModel.creditOrders.observe(getViewLifecycleOwner(), new RecentTransactionsObserver(this, 1));


                    }
                    return;
                case 0:
                    if (creditStatus.equals("")) {
                        creditDetailsView.setVisibility(View.GONE);
                        applyCreditButton.setVisibility(View.VISIBLE);
                        creditStatusText.setVisibility(View.GONE);
                        transactionsOptionView.setVisibility(View.GONE);
                        recentTransactionsText.setVisibility(View.VISIBLE);
                    }
                    return;
                case 35394935:
                    if (creditStatus.equals("PENDING")) {
                        creditDetailsView.setVisibility(View.GONE);
                        creditStatusText.setText("Credit Application Status: PENDING");
                        creditStatusText.setVisibility(View.VISIBLE);
                        applyCreditButton.setVisibility(View.GONE);
                        transactionsOptionView.setVisibility(View.GONE);
                        recentTransactionsText.setVisibility(View.VISIBLE);
                    }
                    return;
                case 174130302:
                    if (creditStatus.equals("REJECTED")) {
                        creditDetailsView.setVisibility(View.GONE);
                        creditStatusText.setText("Credit Application Status: REJECTED");
                        creditStatusText.setVisibility(View.VISIBLE);
                        applyCreditButton.setVisibility(View.VISIBLE);
                        transactionsOptionView.setVisibility(View.GONE);
                        recentTransactionsText.setVisibility(View.VISIBLE);

                    }
                    return;
            }
            return;
        } else {
            creditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns all nine credit views on or off together; callers that need different rules for single
     * views, such as the clear and extend buttons, must apply them after this call.
     */
    public final void setCreditVisibility(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        creditUsedText.setVisibility(visibility);
        creditUsageBar.setVisibility(visibility);
        totalCreditText.setVisibility(visibility);
        clearDuesButton.setVisibility(visibility);
        extendLimitButton.setVisibility(visibility);
        creditBlockText.setVisibility(visibility);
        creditDivider.setVisibility(visibility);
        availableCreditLabel.setVisibility(visibility);
        creditUsedLabel.setVisibility(visibility);
    }
}
