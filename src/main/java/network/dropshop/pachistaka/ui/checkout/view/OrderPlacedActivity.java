/*
 * Shows the outcome of a placed order. It takes the order amounts passed in the starting intent,
 * shows a progress state, and then reads the config node once from Firebase Realtime Database,
 * handing the bill total to a value listener. onCreate fetches or creates two view models from the
 * activity's store, builds the API clients and the in-app review manager, and stops after a toast
 * if no shop id is stored. Later steps run through listener classes that receive this activity:
 * fetchOrderStatus reads the cart items, and checkInternetAndLoad refreshes the sign-in token or
 * shows a retry dialog when offline. isProcessing is set while a token request is pending and
 * blocks the back button until it is cleared, as fetchOrderStatus does on an exception.
 * showErrorDialog and showAlert share the alertDialog field, so neither opens a dialog while
 * another is showing.
 */
package network.dropshop.pachistaka.ui.checkout.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.api.ShopApiService;
import app.billdetails.observers.OrderPlacedClickListener;
import app.billdetails.observers.OrderPlacedExitListener;
import app.billdetails.observers.OrderPlacedFailureListener;
import app.billdetails.observers.OrderPlacedShowListener;
import app.billdetails.observers.OrderPlacedSuccessListener;
import app.billdetails.observers.OrderPlacedValueListener;
import app.factory.ViewModelFactory;
import app.helpers.LoadingDialog;
import app.helpers.NetworkUtils;
import app.helpers.ToastUtils;
import app.prefs.SharedPrefs;
import apiclient.ApiClient;
import app.ui.listeners.ClickHandler;
import app.util.AppUtils;
import app.checkout.OrderPlacedViewModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Discount;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.checkout.repository.OrderPlacedRepository;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

public final class OrderPlacedActivity extends AppCompatActivity {
    public String mode;
    public String orderId;
    public double deliveryCharges;
    public double billTotal;
    /**
     * Read from the FromPayNow extra, with false when that extra is absent.
     */
    public Boolean fromPayNow;
    public double walletUsed;
    public double pendingAmount;
    public double creditUsed;
    public ArrayList<Discount> discounts;
    public double paidAmount;
    public String trxnId;
    public String deliverySlot;
    public ShopApiService appApi;
    public ShopApiService cloudApi;
    public String refId;
    public Double creditUsedLt;
    public String statusText;
    public String customerId;
    public Long minOrderValue;
    public ConstraintLayout contentLayout;
    public ImageView mainImage;
    public TextView emptyText;
    public MaterialButton trackOrderButton;
    /**
     * Play in-app review manager, built in onCreate from the application context.
     */
    public ReviewManager loader;
    public ProgressBar progressBar;
    /**
     * Set by checkInternetAndLoad. While it is true, onBackPressed only shows a toast instead of
     * leaving.
     */
    public boolean isProcessing;
    /**
     * Holds the last dialog built by showErrorDialog or showAlert. Both methods skip building a
     * new dialog while this one is showing.
     */
    public AlertDialog alertDialog;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_placed);
        // Views that are missing from the layout come back as null, which is why later steps
        // null-check contentLayout, progressBar and trackOrderButton.
        this.progressBar = (ProgressBar) this.findViewById(R.id.pb_order_placed);
        this.trackOrderButton = (MaterialButton) this.findViewById(R.id.btn_track_order);
        this.mainImage = (ImageView) this.findViewById(R.id.img_main);
        this.emptyText = (TextView) this.findViewById(R.id.txt_empty_2);
        TextView txtEmpty1 = (TextView) this.findViewById(R.id.txt_empty_1);
        this.contentLayout = (ConstraintLayout) this.findViewById(R.id.constraintLayout);

        // The misc view model's repository is built with a null argument.
        MiscRepository miscRepository = new MiscRepository(null);
        Application application = this.getApplication();
        ViewModelFactory viewModelFactory = new ViewModelFactory(miscRepository, application);
        // Reuse the view model kept in the store under its default key, or create and store a new one
        ViewModelStore viewModelStore = this.getViewModelStore();
        String canonicalName = MiscViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows the default ViewModelProvider key format, so a provider asking for
        // MiscViewModel on this activity gets this same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        // An existing instance survives configuration changes and is reused. In that case the
        // factory only gets onRequery, and only if it implements OnRequeryFactory.
        if (MiscViewModel.class.isInstance(viewModel)) {
            if ((Object) viewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) viewModelFactory).onRequery(viewModel);
            }
        } else {
            // This branch runs when nothing is stored under the key or the stored object has
            // another type; the factory then builds a fresh model.
            viewModel = viewModelFactory.create(MiscViewModel.class);
            // Storing a new model replaces any earlier one under the key. The store clears the
            // replaced model rather than silently dropping it.
            viewModelStore.put(key, viewModel);
        }
        MiscViewModel miscViewModel = (MiscViewModel) viewModel;

        // The same lookup-or-create sequence repeats for OrderPlacedViewModel under its own key.
        OrderPlacedRepository orderPlacedRepository = new OrderPlacedRepository();
        Application orderApplication = this.getApplication();
        ViewModelFactory orderViewModelFactory = new ViewModelFactory(orderPlacedRepository, orderApplication);
        ViewModelStore orderViewModelStore = this.getViewModelStore();
        String orderCanonicalName = OrderPlacedViewModel.class.getCanonicalName();
        if (orderCanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String orderKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + orderCanonicalName;
        ViewModel orderViewModel = orderViewModelStore.get(orderKey);
        if (OrderPlacedViewModel.class.isInstance(orderViewModel)) {
            if ((Object) orderViewModelFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) orderViewModelFactory).onRequery(orderViewModel);
            }
        } else {
            orderViewModel = orderViewModelFactory.create(OrderPlacedViewModel.class);
            orderViewModelStore.put(orderKey, orderViewModel);
        }
        OrderPlacedViewModel orderPlacedViewModel = (OrderPlacedViewModel) orderViewModel;
        if (orderPlacedViewModel != null) {
            // Assigned on every onCreate, including when the model was reused from the store, so a
            // non-null model always holds a client created by this activity instance.
            orderPlacedViewModel.apiService = (ShopApiService) ApiClient.create(4, "https://functions.store.example/", ShopApiService.class);
        }

        this.getIntent().getDoubleExtra("receivableAmount", 0.0);
        // Missing numeric extras read as 0.0, and missing strings as null.
        this.deliveryCharges = this.getIntent().getDoubleExtra("deliveryCharges", 0.0);
        this.billTotal = this.getIntent().getDoubleExtra("billTotal", 0.0);
        this.mode = this.getIntent().getStringExtra("mode");
        this.orderId = this.getIntent().getStringExtra("orderId");
        this.walletUsed = this.getIntent().getDoubleExtra("walletUsed", 0.0);
        this.creditUsed = this.getIntent().getDoubleExtra("creditUsed", 0.0);
        // This is null when the extra is absent, which is why the next step checks discounts
        // before using it.
        this.discounts = (ArrayList) this.getIntent().getSerializableExtra("discounts");
        this.paidAmount = this.getIntent().getDoubleExtra("paidAmount", 0.0);
        this.trxnId = this.getIntent().getStringExtra("trxnId");
        this.deliverySlot = this.getIntent().getStringExtra("deliverySlot");
        this.refId = this.getIntent().getStringExtra("CF_REF_ID");
        // Read as a primitive and then boxed, so the field is 0.0 rather than null when the extra
        // is absent or was sent as null.
        this.creditUsedLt = this.getIntent().getDoubleExtra("creditUsedLt", 0.0);
        this.fromPayNow = this.getIntent().getBooleanExtra("FromPayNow", false);
        this.cloudApi = (ShopApiService) ApiClient.create(4, "https://functions.store.example/", ShopApiService.class);
        this.appApi = (ShopApiService) ApiClient.create(4, "https://api.store.example/", ShopApiService.class);
        Context applicationContext = this.getApplicationContext();
        Context context = applicationContext;
        // Falls back to the activity itself if the application context is null.
        if (applicationContext == null) {
            context = this;
        }

        this.loader = ReviewManagerFactory.create(context);
        if (this.discounts != null) {
            StringBuilder builder = new StringBuilder().append("mDiscounts ");
            ArrayList<Discount> list = this.discounts;
            String discountsMessage = builder.append(list != null ? Integer.valueOf(list.size()) : null).toString();
            if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                Log.e("mDiscounts", discountsMessage);
            }
        }

        String walletMessage = new StringBuilder().append("Order ").append(this.walletUsed).toString();
        if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
            Log.e("mWallet", walletMessage);
        }

        String shopId = SharedPrefs.getFirstShopId(this);
        this.customerId = shopId;
        // Without a stored shop id, the screen shows a toast and loads nothing: visibility stays
        // as inflated, the button gets no listener and config is not read.
        if (shopId == null) {
            ToastUtils.showStyledToast(this, "Something went wrong!", 1);
        } else {
            ViewGroup contentGroup = this.contentLayout;
            if (contentGroup != null) {
                // Visibility 8 hides the content (GONE) and 0 shows the progress bar (VISIBLE)
                // while the order data loads.
                contentGroup.setVisibility(8);
            }

            ProgressBar progress = this.progressBar;
            if (progress != null) {
                progress.setVisibility(0);
            }

            Button trackButton = this.trackOrderButton;
            if (trackButton != null) {
                trackButton.setOnClickListener(new ClickHandler(this));
            }

            if (this.orderId == null) {
                // A missing order id is replaced with the id that document() generates on the
                // orders reference, so later steps always have an id.
                this.orderId = AppUtils.getOrdersRef(this).document().getId();
            }
            SharedPrefs.getShopLine1(this);
            SharedPrefs.getShopCity(this);
            SharedPrefs.getShopLandmark(this);
            SharedPrefs.getShopState(this);
            SharedPrefs.getShopPincode(this);
            double billTotal = this.billTotal;
            // The listener fires once with the current config value and is then removed. billTotal
            // is captured now, so later changes to the field do not reach it.
            FirebaseDatabase.getInstance().getReference("config").addListenerForSingleValueEvent(new OrderPlacedValueListener(this, billTotal));

        }
    }

    @Override
    public void onBackPressed() {
        if (this.isProcessing) {
            ToastUtils.showStyledToast(this, "Wait...", 1);
        } else {
            Intent intent = new Intent(this, NewActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK, so the
            // home activity starts in a fresh task and every activity in the current task is
            // removed.
            intent.setFlags(268468224);
            this.startActivity(intent);
            this.finish();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing only when finishing keeps both view models across configuration changes, which
        // also stop the activity. Clearing calls onCleared on each stored model.
        if (this.isFinishing()) {
            this.getViewModelStore().clear();
        }
    }

    /**
     * Does nothing when customerId is null. It always returns Unit.INSTANCE, whether or not the request
     * started.
     */
    public final Unit fetchOrderStatus() {
        try {
            String customerId = this.customerId;
            if (customerId != null) {
                // Both listeners here take argument 0, unlike those in checkInternetAndLoad. The
                // read is asynchronous, so its failures reach the failure listener rather than the
                // catch block.
                AppUtils.getCartItems(customerId).get().addOnSuccessListener(new OrderPlacedSuccessListener(this, 0)).addOnFailureListener(new OrderPlacedFailureListener(this, 0));
            }
        } catch (Exception exception) {
            // The catch only covers exceptions thrown while building the request. It hides the
            // progress bar, closes any loading dialog and shows a toast; clearing isProcessing
            // lets the back button work again.
            ProgressBar progress = this.progressBar;
            progress.setVisibility(8);
            LoadingDialog.dismissLoading(this);
            String failureMessage = "onFailure: " + exception;
            if (Objects.equals("release", "local") || Objects.equals("release", "staging")) {
                Log.e("ODSSSS", failureMessage);
            }

            ToastUtils.showStyledToast(this, "Something went wrong!", 1);
            exception.printStackTrace();
            this.isProcessing = false;
        }

        return Unit.INSTANCE;
    }

    public final void checkInternetAndLoad() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Set before the token request so back navigation is refused while the request is
            // pending.
            this.isProcessing = true;
            // Passing true forces a server refresh of the token; both listeners run on the main
            // thread.
            Task<GetTokenResult> tokenTask = AppUtils.getCurrentUser().getIdToken(true);
            OrderPlacedSuccessListener successListener = new OrderPlacedSuccessListener(this, 1);
            Task<GetTokenResult> task = tokenTask;
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new OrderPlacedFailureListener(this, 1));
        } else {
            // When offline, no request is made and isProcessing is left unchanged; the dialog's
            // button listeners decide what happens next.
            this.showErrorDialog("No Internet Connection!", "Please check your internet connection.", "Try Again", "Go Back");
        }

    }

    public final void showErrorDialog(String title, String message, String positiveText, String negativeText) {
        Dialog currentDialog = this.alertDialog;
        // Returning early keeps the already visible dialog and drops this request entirely.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }

        // Title, buttons and message are set on the builder and the dialog
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(title);
        OrderPlacedClickListener positiveListener = new OrderPlacedClickListener(this, 0);
        builder.setPositiveButton(positiveText, positiveListener);
        OrderPlacedClickListener negativeListener = new OrderPlacedClickListener(this, 1);
        builder.setNegativeButton(negativeText, negativeListener);
        // The field is replaced before the dialog is shown, so the next call's isShowing check
        // sees this dialog.
        AlertDialog dialog = this.alertDialog = builder.create();
        if (message != null) {
            // Also updates the message view if that view already exists.
            dialog.setMessage(message);
        }

        Dialog shownDialog = this.alertDialog;
        shownDialog.setOnShowListener(new OrderPlacedShowListener(this, 1));
        shownDialog = this.alertDialog;
        // Making it not cancelable means neither back nor an outside tap dismisses it, so the user
        // must press a button.
        shownDialog.setCancelable(false);
        // Skipping show while finishing avoids attaching a dialog window to an activity that is
        // going away.
        if (!this.isFinishing()) {
            shownDialog = this.alertDialog;
            shownDialog.show();
        }

    }

    /**
     * Static form that takes the activity explicitly. It builds a dialog with only a positive
     * button, whose listener receives restartCheckout, and does nothing if a dialog is already
     * showing.
     */
    public static final void showAlert(OrderPlacedActivity activity, String title, String message, String positiveText, boolean restartCheckout) {
        Dialog currentDialog = activity.alertDialog;
        if (currentDialog == null || !currentDialog.isShowing()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(title);
            OrderPlacedExitListener exitListener = new OrderPlacedExitListener(activity, restartCheckout);
            builder.setPositiveButton(positiveText, exitListener);
            AlertDialog dialog = activity.alertDialog = builder.create();
            if (message != null) {
                dialog.setMessage(message);
            }

            Dialog shownDialog = activity.alertDialog;
            shownDialog.setOnShowListener(new OrderPlacedShowListener(activity, 0));
            shownDialog = activity.alertDialog;
            shownDialog.setCancelable(false);
            shownDialog = activity.alertDialog;
            shownDialog.setCanceledOnTouchOutside(false);
            shownDialog = activity.alertDialog;
            shownDialog.show();
        }
    }
}
