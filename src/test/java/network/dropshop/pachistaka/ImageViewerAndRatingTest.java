/*
 * Robolectric tests for two flows: a product picture tapped from its product screen, and the rate
 * prompt reached after a pay-on-delivery order. Each test has its own AppDriver, whose backend
 * starts before the test and stops after it. Activities started outside the driver's own steps are
 * taken from Robolectric's record of started intents and passed to app.follow, which returns or
 * lands on the next screen. Cart data is written to the backend before log-in, so checkout finds
 * it when its screens load.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.product.view.ProductImageActivity;

/** A product's pictures in the full-screen viewer; the rate prompt after an order, which hands a market link to the system. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerAndRatingTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void tappingAProductImageOpensTheViewerOnThatImage() {
        app.logIn("9876543210", NewActivity.class);
        app.clickText("Snacks");
        app.clickText("Crunchy Masala Namkeen 200 g");
        ViewPager2 pager = app.screen().findViewById(R.id.productImageViewPager);
        // Moving to the second image without animation, then settling, makes sure its view holder
        // exists before it is clicked.
        pager.setCurrentItem(1, false);
        app.settle();
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        app.settle();
        // The viewer is started by an intent: getNextStartedActivity takes it from the
        // application's shadow, and follow turns it into the activity checked below.
        ProductImageActivity viewer = (ProductImageActivity) app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The intent carries all three image urls in their order, not just the tapped one, and the
        // viewer's pager starts at index 1.
        assertEquals(Arrays.asList("https://img.example/p/namkeen.jpg", "https://img.example/p/namkeen-back.jpg",
                "https://img.example/p/namkeen-pack.jpg"), viewer.getIntent().getStringArrayListExtra("productImages"));
        assertEquals(3, viewer.imagePager.getAdapter().getItemCount());
        assertEquals("opens at the tapped image", 1, viewer.imagePager.getCurrentItem());
    }

    @Test
    public void rateAfterACashOrderEndsInTheFallbackWhoseRateNowHandsAMarketLinkToTheSystem() {
        // A cart line is built from the product document itself, with the fields a cart item
        // carries added, then written under the shop's cartItems.
        JsonObject item = app.backend.firestore.getDocument("products/P_RICE5");
        item.addProperty("productId", "P_RICE5");
        item.addProperty("totalQty", 3);
        item.addProperty("shopId", "uidReadyShopRetailer00000001");
        app.backend.firestore.setDocument("carts/uidReadyShopRetailer00000001/cartItems/P_RICE5", item, false);
        app.logIn("9876543210", NewActivity.class);
        // actionButton, then txt_make_payment, moves from home to the checkout screens.
        app.click(R.id.actionButton);
        app.click(R.id.txt_make_payment);
        ((BillDetailsFragment) ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_checkout).getChildFragmentManager().getFragments().get(0))
                .fragmentBillDetailsBinding.proceedButton.performClick();
        // The proceed button is clicked through the bill fragment's binding, found as the first
        // child fragment of the nav_host_checkout host.
        app.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Pay on delivery is chosen in the sheet before the order is placed, so the order goes
        // through without an online payment.
        sheet.findViewById(R.id.pay_on_delivery_radio_button).performClick();
        sheet.findViewById(R.id.place_order_button_bs).performClick();
        app.settle();
        assertEquals(OrderPlacedActivity.class, app.waitFor(OrderPlacedActivity.class).getClass());
        // A second settle lets OrderPlacedActivity finish loading before the track-order tap.
        app.settle();

        app.click(R.id.btn_track_order); // no Play Store here: the review request fails
        android.widget.Button rateNow = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("the app's own fallback", "Rate Now", rateNow.getText().toString());
        rateNow.performClick();
        app.settle();
        // The asserts show that following the Rate Now intent records exactly one view intent with
        // the market link in handedOver, and leaves the app on NewActivity.
        app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, app.handedOver.size());
        assertEquals(Intent.ACTION_VIEW, app.handedOver.get(0).getAction());
        assertEquals("market://details?id=YOUR_APP_ID", app.handedOver.get(0).getDataString());
        assertEquals("back in the app", NewActivity.class, app.current.getClass());
    }
}
