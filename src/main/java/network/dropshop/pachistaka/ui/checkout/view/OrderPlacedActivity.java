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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.j0_2;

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
import app.retrofit.RetrofitClient;
import app.ui.listeners.ClickHandler;
import app.util.AppUtils;
import app.viewmodel.OrderPlacedViewModel;

import com.google.android.material.button.MaterialButton;

import e.h_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Discount;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.checkout.repository.OrderPlacedRepository;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

import s7.g_2;
import s7.i_2;
import s7.v_2;

/**
 * Shown after checkout. It reads the checkout extras, sets up two view models and hides the
 * content behind a progress bar while the order is handled.
 */
public final class OrderPlacedActivity extends h_2 {
    public String mode;
    public String orderId;
    public double deliveryCharges;
    public double billTotal;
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
    public Long timestamp;
    public ConstraintLayout contentLayout;
    public ImageView mainImage;
    public TextView emptyText;
    public MaterialButton trackOrderButton;
    public wm.c_2 loader;
    public ProgressBar progressBar;
    public boolean isProcessing;
    public b_2 alertDialog;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_placed);
        this.progressBar = (ProgressBar) this.findViewById(R.id.pb_order_placed);
        this.trackOrderButton = (MaterialButton) this.findViewById(R.id.btn_track_order);
        this.mainImage = (ImageView) this.findViewById(R.id.img_main);
        this.emptyText = (TextView) this.findViewById(R.id.txt_empty_2);
        TextView txtEmpty1 = (TextView) this.findViewById(R.id.txt_empty_1);
        this.contentLayout = (ConstraintLayout) this.findViewById(R.id.constraintLayout);

        MiscRepository miscRepository = new MiscRepository(null);
        Application application = this.getApplication();
        ViewModelFactory viewModelFactory = new ViewModelFactory(miscRepository, application);
        // Reuse the view model kept in the store under its default key, or create and store a new one
        androidx.lifecycle.k0_2 viewModelStore = this.getViewModelStore();
        String canonicalName = MiscViewModel.class.getCanonicalName();
        // getCanonicalName() returns null for local and anonymous classes, so no store key could
        // be built for them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the default-key format, so later lookups in this store find the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        e0_2 viewModel = viewModelStore.a.get(key);
        if (MiscViewModel.class.isInstance(viewModel)) {
            if ((Object) viewModelFactory instanceof j0_2) {
                ((j0_2) (Object) viewModelFactory).b(viewModel);
            }
        } else {
            viewModel = (Object) viewModelFactory instanceof h0_2 ? ((h0_2) (Object) viewModelFactory).c(key, MiscViewModel.class)
                    : viewModelFactory.a(MiscViewModel.class);
            // Storing a new model replaces any earlier one under the key. The replaced model is
            // passed to e() rather than silently dropped.
            e0_2 previousViewModel = viewModelStore.a.put(key, viewModel);
            if (previousViewModel != null) {
                previousViewModel.e();
            }
        }
        MiscViewModel miscViewModel = (MiscViewModel) viewModel;

        // Same lookup-or-create step for the second view model, under its own key, so the two
        // never overwrite each other.
        OrderPlacedRepository orderPlacedRepository = new OrderPlacedRepository();
        Application orderApplication = this.getApplication();
        ViewModelFactory orderViewModelFactory = new ViewModelFactory(orderPlacedRepository, orderApplication);
        androidx.lifecycle.k0_2 orderViewModelStore = this.getViewModelStore();
        String orderCanonicalName = OrderPlacedViewModel.class.getCanonicalName();
        if (orderCanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String orderKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + orderCanonicalName;
        e0_2 orderViewModel = orderViewModelStore.a.get(orderKey);
        if (OrderPlacedViewModel.class.isInstance(orderViewModel)) {
            if ((Object) orderViewModelFactory instanceof j0_2) {
                ((j0_2) (Object) orderViewModelFactory).b(orderViewModel);
            }
        } else {
            orderViewModel = (Object) orderViewModelFactory instanceof h0_2 ? ((h0_2) (Object) orderViewModelFactory).c(orderKey, OrderPlacedViewModel.class)
                    : orderViewModelFactory.a(OrderPlacedViewModel.class);
            e0_2 previousOrderViewModel = orderViewModelStore.a.put(orderKey, orderViewModel);
            if (previousOrderViewModel != null) {
                previousOrderViewModel.e();
            }
        }
        OrderPlacedViewModel orderPlacedViewModel = (OrderPlacedViewModel) orderViewModel;
        if (orderPlacedViewModel != null) {
            // Assigned on every onCreate, including when an existing instance was reused from the
            // store.
            orderPlacedViewModel.apiService = (ShopApiService) RetrofitClient.create(4, "https://functions.store.example/", ShopApiService.class);
        }

        this.getIntent().getDoubleExtra("receivableAmount", 0.0);
        this.deliveryCharges = this.getIntent().getDoubleExtra("deliveryCharges", 0.0);
        this.billTotal = this.getIntent().getDoubleExtra("billTotal", 0.0);
        this.mode = this.getIntent().getStringExtra("mode");
        this.orderId = this.getIntent().getStringExtra("orderId");
        this.walletUsed = this.getIntent().getDoubleExtra("walletUsed", 0.0);
        this.creditUsed = this.getIntent().getDoubleExtra("creditUsed", 0.0);
        // Null when the extra is absent. The check further down guards for that.
        this.discounts = (ArrayList) this.getIntent().getSerializableExtra("discounts");
        this.paidAmount = this.getIntent().getDoubleExtra("paidAmount", 0.0);
        this.trxnId = this.getIntent().getStringExtra("trxnId");
        this.deliverySlot = this.getIntent().getStringExtra("deliverySlot");
        this.refId = this.getIntent().getStringExtra("CF_REF_ID");
        // A missing or null extra reads as 0.0, so creditUsedLt is never null after this line.
        this.creditUsedLt = this.getIntent().getDoubleExtra("creditUsedLt", 0.0);
        // A missing extra reads as false.
        this.fromPayNow = this.getIntent().getBooleanExtra("FromPayNow", false);
        this.cloudApi = (ShopApiService) RetrofitClient.create(4, "https://functions.store.example/", ShopApiService.class);
        this.appApi = (ShopApiService) RetrofitClient.create(4, "https://api.store.example/", ShopApiService.class);
        Context applicationContext = this.getApplicationContext();
        Context context = applicationContext;
        // Falls back to the activity itself when no application context is available.
        if (applicationContext == null) {
            context = this;
        }

        e9.d_2 loaderSource = new e9.d_2(context);
        this.loader = new wm.c_2<>(loaderSource);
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
        // Without a shop id only a toast is shown. The content and progress bar stay as they are
        // and nothing is loaded.
        if (shopId == null) {
            ToastUtils.showStyledToast(this, "Something went wrong!", 1);
        } else {
            ViewGroup contentGroup = this.contentLayout;
            if (contentGroup != null) {
                // 8 is View.GONE and 0 is View.VISIBLE. The content stays hidden while the
                // progress bar shows.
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
                // Used only when checkout passed no order id.
                this.orderId = AppUtils.getOrdersRef(this).n().e();
            }
            SharedPrefs.getShopLine1(this);
            SharedPrefs.getShopCity(this);
            SharedPrefs.getShopLandmark(this);
            SharedPrefs.getShopState(this);
            SharedPrefs.getShopPincode(this);
            double billTotal = this.billTotal;
            // The listener receives billTotal as it stands at this moment.
            qa.e_2.b().d("config").a(new OrderPlacedValueListener(this, billTotal));

        }
    }

    @Override
    public void onBackPressed() {
        // While isProcessing is true, back is refused with a toast.
        if (this.isProcessing) {
            ToastUtils.showStyledToast(this, "Wait...", 1);
        } else {
            Intent intent = new Intent(this, NewActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK. It clears the task
            // so back cannot return to checkout.
            intent.setFlags(268468224);
            this.startActivity(intent);
            this.finish();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        this.getViewModelStore().a();
    }

    /**
     * Does nothing when customerId is null. It always returns bj.e_2.a, whether or not the request
     * started.
     */
    public final bj.e_2 fetchOrderStatus() {
        try {
            String customerId = this.customerId;
            if (customerId != null) {
                AppUtils.getCartItems(customerId).d().j(new OrderPlacedSuccessListener(this, 0)).g(new OrderPlacedFailureListener(this, 0));
            }
        } catch (Exception exception) {
            // A synchronous failure hides the progress bar, dismisses the loading dialog and
            // clears isProcessing so back works again.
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

        return bj.e_2.a;
    }

    public final void checkInternetAndLoad() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Set before the token request so back presses are refused from this point on.
            this.isProcessing = true;
            g_2<y9.b_2> tokenTask = AppUtils.getCurrentUser().a1(true);
            OrderPlacedSuccessListener successListener = new OrderPlacedSuccessListener(this, 1);
            v_2 task = (v_2) tokenTask;
            Executor executor = i_2.a;
            task.i(executor, successListener);
            task.f(executor, new OrderPlacedFailureListener(this, 1));
        } else {
            // Offline: offers retry or exit instead of requesting the token.
            this.showErrorDialog("No Internet Connection!", "Please check your internet connection.", "Try Again", "Go Back");
        }

    }

    /**
     * Two-button dialog. The positive and negative listeners are the same class, told apart by 0
     * and 1.
     */
    public final void showErrorDialog(String title, String message, String positiveText, String negativeText) {
        Dialog currentDialog = this.alertDialog;
        // Only one dialog is shown at a time. A dialog already showing, from either method, wins
        // and this request is dropped.
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }

        // Title, buttons and message are set directly on the builder's parameters and the dialog's controller
        d8.b_2 builder = new d8.b_2(this);
        AlertController.b_2 params = builder.a;
        params.e = title;
        OrderPlacedClickListener positiveListener = new OrderPlacedClickListener(this, 0);
        params.h = positiveText;
        params.i = positiveListener;
        OrderPlacedClickListener negativeListener = new OrderPlacedClickListener(this, 1);
        params.j = negativeText;
        params.k = negativeListener;
        // The new dialog replaces the reference, so later isShowing checks test this one.
        b_2 dialog = this.alertDialog = builder.a();
        if (message != null) {
            AlertController controller = dialog.t;
            // Stores the message on the controller and also pushes it into the message view if
            // that view already exists.
            controller.f = message;
            TextView messageView = controller.F;
            if (messageView != null) {
                messageView.setText(message);
            }
        }

        Dialog shownDialog = this.alertDialog;
        shownDialog.setOnShowListener(new OrderPlacedShowListener(this, 1));
        shownDialog = this.alertDialog;
        // The back key cannot dismiss it, so the user has to choose a button.
        shownDialog.setCancelable(false);
        // Not shown while the activity is finishing, so it never opens on a closing window.
        if (!this.isFinishing()) {
            shownDialog = this.alertDialog;
            shownDialog.show();
        }

    }

    /**
     * Single-button variant. restartCheckout goes to the exit listener. Unlike showErrorDialog, it
     * shows even while finishing.
     */
    public static final void showAlert(OrderPlacedActivity activity, String title, String message, String positiveText, boolean restartCheckout) {
        Dialog currentDialog = activity.alertDialog;
        if (currentDialog == null || !currentDialog.isShowing()) {
            d8.b_2 builder = new d8.b_2(activity);
            AlertController.b_2 params = builder.a;
            params.e = title;
            OrderPlacedExitListener exitListener = new OrderPlacedExitListener(activity, restartCheckout);
            params.h = positiveText;
            params.i = exitListener;
            b_2 dialog = activity.alertDialog = builder.a();
            if (message != null) {
                AlertController controller = dialog.t;
                controller.f = message;
                TextView messageView = controller.F;
                if (messageView != null) {
                    messageView.setText(message);
                }
            }

            Dialog shownDialog = activity.alertDialog;
            shownDialog.setOnShowListener(new OrderPlacedShowListener(activity, 0));
            shownDialog = activity.alertDialog;
            shownDialog.setCancelable(false);
            shownDialog = activity.alertDialog;
            // Outside touches are also blocked here, which showErrorDialog leaves at the default.
            shownDialog.setCanceledOnTouchOutside(false);
            shownDialog = activity.alertDialog;
            shownDialog.show();
        }
    }
}
