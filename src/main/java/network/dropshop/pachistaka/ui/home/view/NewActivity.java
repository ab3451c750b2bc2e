package network.dropshop.pachistaka.ui.home.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.auth.FirebaseUser;

import app.billdetails.observers.ResultObserver;
import app.callbacks.CheckoutListener;
import app.callbacks2.CallbackRouter;
import app.callbacks4.Action;
import app.callbacks4.ActivityFailureListener;
import app.callbacks4.ActivityResultHandler;
import app.callbacks4.HomeMenuClickListener;
import app.callbacks4.NewActivityClickListener;
import app.callbacks4.NewActivityShowListener;
import app.callbacks4.ShopDocumentListener;
import app.factory.ViewModelFactory;
import app.helpers.DeepLinkNavigator;
import app.prefs.SharedPrefs;
import app.util.AppUtils;
import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;
import okhttp3.RequestBody;

/**
 * Home shell: hosts the home graph in a NavHostFragment with a drawer on the END side (profile,
 * orders, transactions, support, policies, sign out). It keeps the wallet balance in the drawer
 * up to date, checks the app's minimum version and Play in-app updates, and checks whether the
 * shop's pincode is served. The listeners in app.callbacks4 do the work for each step.
 */
public final class NewActivity extends AppCompatActivity implements Action, CheckoutListener {
    public static final int INIT_MARKER = 0;
    public static final int defaultIndex = 0;

    public DrawerLayout drawerLayout;
    public DrawerLayout overlay;
    public NavController navController;
    public TextView balanceText;
    public TextView balanceView;
    public AppUpdateManager appUpdateManager;
    public Dialog loadingDialog;
    public AlertDialog choiceDialog;
    public AlertDialog noticeDialog;
    public MiscViewModel miscViewModel;
    public String shopId;
    public double walletBalance;
    public int pinCheckCount;
    public boolean pincodeRequested;
    public boolean appUtilLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        drawerLayout = findViewById(R.id.drawer_layout);
        overlay = drawerLayout;
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_new);
        navController = navHost.getNavController();
        balanceText = findViewById(R.id.txtBalanceDrawer);
        balanceView = balanceText;
        shopId = SharedPrefs.readShopId(this);

        findViewById(R.id.btnCloseDrawer).setOnClickListener(new HomeMenuClickListener(this, 0));
        findViewById(R.id.menuProfile).setOnClickListener(new HomeMenuClickListener(this, 1));
        findViewById(R.id.menuOrders).setOnClickListener(new HomeMenuClickListener(this, 2));
        findViewById(R.id.menuTransactions).setOnClickListener(new HomeMenuClickListener(this, 3));
        findViewById(R.id.menuSupport).setOnClickListener(new HomeMenuClickListener(this, 4));
        findViewById(R.id.menuPolicies).setOnClickListener(new HomeMenuClickListener(this, 5));
        findViewById(R.id.menuSignOut).setOnClickListener(new HomeMenuClickListener(this, 6));

        miscViewModel = new ViewModelProvider(this, new ViewModelFactory(new MiscRepository(MyApplication.dispatcherProvider), getApplication())).get(MiscViewModel.class);
        miscViewModel.initDropshopApi();
        miscViewModel.getShopDetailLiveData().observe(this, new ResultObserver(this));

        appUpdateManager = AppUpdateManagerFactory.create(this);
        AppUtils.getUtilsRef().document("app").get().addOnSuccessListener(new ActivityResultHandler(this, 1));
        if (shopId != null) {
            AppUtils.getShopsRef().document(shopId).addSnapshotListener(this, new ShopDocumentListener(this, 0));
        }

        // A notification or link that opened the app names the screen to show first.
        String notificationType = getIntent().getStringExtra("NOTIFICATION_TYPE");
        if (notificationType != null) {
            // The target's id goes as TYPE/id; the push's BRANDS and DUE are the navigator's BRAND and ORDER_DETAILS.
            String id = getIntent().getStringExtra(notificationType.equals("CATEGORY") ? "catId" : notificationType.equals("BRANDS") ? "brandId" : notificationType.equals("DUE") ? "ORDER_ID" : "productId");
            String target = notificationType.equals("BRANDS") ? "BRAND" : notificationType.equals("DUE") ? "ORDER_DETAILS" : notificationType;
            DeepLinkNavigator.navigateToDeepLink("Home", id == null ? target : target + "/" + id, navController);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new CallbackRouter(this));
    }

    /**
     * The shop document changed: the balance is fetched again with a fresh ID token.
     */
    public void onShopDataChanged() {
        FirebaseUser user = AppUtils.getCurrentUser();
        if (user != null) {
            user.getIdToken(true)
                    .addOnSuccessListener(new ActivityResultHandler(this, 0))
                    .addOnFailureListener(new ActivityFailureListener(this, 0));
        }
    }

    /**
     * Posts the shop-details request; ResultObserver shows the balance and checks the pincode.
     */
    public void fetchBalance(String token, RequestBody body) {
        miscViewModel.getShopDetailUsingFlow(token, body);
    }

    /**
     * Runs when the device token was cleared at sign-out, whether that write worked or not: the
     * user's data goes and the app starts over at the splash screen.
     */
    public void continueAfterTokenUpdate() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AppUtils.logoutUser2(this);
        AppUtils.clearUserData(this);
        startActivity(new Intent(this, SplashScreenActivity.class));
        finishAffinity();
    }

    /**
     * The installed version is below the minimum: the retailer must update from the Play Store.
     */
    public void promptAppUpdate() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("Update available");
        builder.setMessage("A new version of the app is available. Please update to continue.");
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new NewActivityClickListener(this, 1));
        noticeDialog = builder.create();
        noticeDialog.setOnShowListener(new NewActivityShowListener(this, 1));
        noticeDialog.show();
    }

    /**
     * A flexible update finished downloading: ask before restarting into it.
     */
    public void completeUpdate() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("Update downloaded");
        builder.setMessage("Restart the app to finish the update.");
        builder.setPositiveButton("Restart", new NewActivityClickListener(this, 0));
        builder.setNegativeButton("Later", new NewActivityClickListener(this, 0));
        choiceDialog = builder.create();
        choiceDialog.setOnShowListener(new NewActivityShowListener(this, 0));
        choiceDialog.show();
    }

    public static void onDialogClick(NewActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.appUpdateManager.completeUpdate();
        }
    }

    /**
     * Without the Play Store the required update can't be installed, so the app closes.
     */
    public void onPlayStoreUnavailable() {
        finish();
    }

    /**
     * HomeFragment's refresh: the drawer balance is loaded again with the home data.
     */
    @Override
    public void execute() {
        onShopDataChanged();
    }

    @Override
    public void onCheckoutConfirmed(String source, double dueAmount, String orderId, String readableOrderId, String offerId, double couponValue, double walletAmount) {
        // Paying the credit dues from Transactions: the payment screen takes the amount, as from checkout.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("dueAmount", dueAmount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("readableOrderId", readableOrderId);
        intent.putExtra("couponCode", offerId);
        intent.putExtra("couponValue", couponValue);
        intent.putExtra("walletAmount", walletAmount);
        startActivity(intent);
    }
}
