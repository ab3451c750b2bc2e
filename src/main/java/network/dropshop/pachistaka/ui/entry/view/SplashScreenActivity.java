package network.dropshop.pachistaka.ui.entry.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import app.address.callbacks.ResultCallback;
import app.billdetails.observers.ResultObserver;
import app.callbacks3.FailureHandler;
import app.factory.ViewModelFactory;
import entry.EntryViewModel;
import app.prefs.SharedPrefs;
import app.ui.listeners.TaskResultHandler;
import app.util.AppUtils;
import network.dropshop.pachistaka.MyApplication;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Shop;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel;
import repository.EntryRepository;

/**
 * The launcher. Nobody signed in goes to the welcome screen. A signed-in retailer's document is
 * read (ResultCallback), then the shop details (TaskResultHandler, ResultObserver), which route to
 * the address screen, the home screen or the sign-up screens.
 */
public final class SplashScreenActivity extends AppCompatActivity {

    public static final int INIT_MARKER = 0;

    public MiscViewModel miscViewModel;
    // Extras of a notification or link, handed on to the home screen.
    public String productId;
    public String orderId;
    public String brandId;
    public String catId;
    public String notificationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        orderId = intent.getStringExtra("ORDER_ID");
        brandId = intent.getStringExtra("brandId");
        catId = intent.getStringExtra("catId");
        notificationType = intent.getStringExtra("NOTIFICATION_TYPE");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            open(WelcomeScreenActivity.class, null);
            return;
        }
        // The phone number comes from log-in, or from the saved retailer on a later start.
        String phoneNumber = intent.getStringExtra("phoneNumber");
        if (phoneNumber == null) {
            phoneNumber = SharedPrefs.getRetailerPhone(this);
        }
        miscViewModel = new ViewModelProvider(this, new ViewModelFactory(new MiscRepository(MyApplication.dispatcherProvider), getApplication())).get(MiscViewModel.class);
        miscViewModel.initDropshopApi();
        miscViewModel.getShopDetailLiveData().observe(this, new ResultObserver(this));

        EntryViewModel entryViewModel = new ViewModelProvider(this, new ui.address.viewmodel.ViewModelFactory(new EntryRepository())).get(EntryViewModel.class);
        entryViewModel.getRetailer(user.getUid()).observe(this, new ResultCallback(this, phoneNumber));
    }

    /**
     * A retailer with no document or no shop signs up first.
     */
    public final void proceedToNext(String uniqueId) {
        open(ShopActivity.class, uniqueId);
    }

    /**
     * The shop lookup found no shop for the retailer: the shop is registered first.
     */
    public final void openNext(Shop shop) {
        open(ShopActivity.class, SharedPrefs.getRetailerPhone(this));
    }

    /**
     * The address screen (request code 1) saved the shop's address: the shop is looked up again,
     * which now opens home. Leaving the address screen without an address leaves the sign-in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) {
            return;
        }
        String shopId = SharedPrefs.getFirstShopId(this);
        if (resultCode == RESULT_OK && shopId != null) {
            Task<GetTokenResult> token = AppUtils.getCurrentUser().getIdToken(true);
            token.addOnSuccessListener(this, new TaskResultHandler(shopId, this));
            token.addOnFailureListener(this, FailureHandler.SPLASH);
        } else {
            finish();
        }
    }

    private void open(Class<?> next, String phoneNumber) {
        Intent intent = new Intent(this, next);
        intent.putExtra("phoneNumber", phoneNumber);
        // The link or notification data that started the splash is passed on.
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
