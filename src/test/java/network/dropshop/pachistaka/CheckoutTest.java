/*
 * Robolectric tests that fill the seeded shop's cart straight in the Firestore stub, open the cart
 * and bill through the app, and check the amounts shown against what the backend stored. The seed
 * file is parsed in setUp, so added() can tell documents a test created from the seeded ones by
 * key. bill() is the usual way in: log in, open the cart from home, go on to the bill, and get the
 * bill fragment. Payment runs through a bottom sheet after proceed; its choice leads to either the
 * order placed screen or the payment screen.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.checkout.view.CheckoutActivity;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

/** The cart, the bill (coupon, wallet) and placing the order, against the backend's computations. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Retailer whose cart all tests fill; the logged-in number must map to this shop for the cart
     * to show up.
     */
    private static final String SHOP = "uidReadyShopRetailer00000001";
    private final AppDriver app = new AppDriver();
    /**
     * Parsed seed data; only its top-level keys are used, to tell seeded documents from new ones.
     */
    private JsonObject seed;

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
        seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/firestore.json")), "UTF-8")).getAsJsonObject();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Orders placed in the test: those not in the seed data. */
    private java.util.List<java.util.Map.Entry<String, JsonObject>> placed() {
        java.util.List<java.util.Map.Entry<String, JsonObject>> orders = app.backend.firestore.listCollection("orders");
        // Seeded orders use ids starting with O_, so removing those leaves only the orders placed
        // in the test.
        orders.removeIf(o -> o.getValue().get("orderId").getAsString().startsWith("O_"));
        return orders;
    }

    /** Puts a product in the shop's cart as the products screens do. */
    private void inCart(String productId, int quantity) {
        // Starts from the full product document so the cart item carries the product's name, price
        // and limits. It then adds the fields that mark it as a cart item of this shop.
        JsonObject item = app.backend.firestore.getDocument("products/" + productId);
        item.addProperty("productId", productId);
        item.addProperty("totalQty", quantity);
        item.addProperty("shopId", SHOP);
        app.backend.firestore.setDocument("carts/" + SHOP + "/cartItems/" + productId, item, false);
    }

    /** Logs in, opens the cart from home and goes on to the bill. */
    private BillDetailsFragment bill() {
        app.logIn("9876543210", NewActivity.class);
        // The action button on home opens the cart in CheckoutActivity; the make payment button
        // then navigates inside it to the bill.
        app.click(R.id.actionButton);
        assertEquals(CheckoutActivity.class, app.current.getClass());
        app.click(R.id.txt_make_payment);
        // The nav host's child fragment manager holds the destination currently shown, here the
        // bill.
        return (BillDetailsFragment) ((FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_checkout).getChildFragmentManager().getFragments().get(0);
    }

    /** The documents of a collection that the test added to the seeded ones. */
    private List<JsonObject> added(String collection) {
        List<JsonObject> added = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : app.backend.firestore.listCollection(collection)) {
            // A document counts as added when its key is not a top-level key of the seed.
            if (!seed.has(e.getKey())) added.add(e.getValue());
        }
        return added;
    }

    private String payable(BillDetailsFragment bill) {
        // The payable total shown at the bottom of the bill, as formatted text such as ₹1197.0.
        return bill.fragmentBillDetailsBinding.txtFinalValueAmtBottom.getText().toString();
    }

    private void applyCoupon(BillDetailsFragment bill, String code) {
        bill.couponEditText.setText(code);
        bill.applyCouponButton.performClick();
        // The coupon is checked by the backend, so the bill only updates after settling.
        app.settle();
    }

    @Test
    public void couponAndWalletComeOffTheBill() {
        inCart("P_RICE5", 3);
        BillDetailsFragment bill = bill();
        // Three rice bags at 399 each make 1197 before any discount.
        assertEquals("₹1197.0", payable(bill));
        assertTrue("the live cart offers", app.describe().contains("2 coupons available"));
        applyCoupon(bill, "NOPE");
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
        assertEquals("no discount", "₹1197.0", payable(bill));
        applyCoupon(bill, "SAVE5");
        assertTrue(app.describe().contains("Applied coupon (SAVE5)"));
        // 5% of 1197 is 59.85; the bill shows 1138.0, that is 59 off.
        assertEquals("5% off", "₹1138.0", payable(bill));
        bill.walletViewBinding.walletCheckBox.performClick();
        app.settle();
        // Ticking the wallet takes its balance of 250 off next: 1138 - 250 = 888.
        assertEquals("and the wallet's 250", "₹888.0", payable(bill));
    }

    @Test
    public void cashOrderIsStoredAndConfirmed() {
        inCart("P_RICE5", 3);
        BillDetailsFragment bill = bill();
        bill.fragmentBillDetailsBinding.proceedButton.performClick();
        app.settle();
        // Proceed opens the payment bottom sheet as a dialog, where the payment mode is chosen
        // before placing the order.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pay_on_delivery_radio_button).performClick();
        sheet.findViewById(R.id.place_order_button_bs).performClick();
        app.settle();
        // The order is placed over the backend, so the test waits for the confirmation activity to
        // start.
        assertEquals(OrderPlacedActivity.class, app.waitFor(OrderPlacedActivity.class).getClass());
        app.settle();
        String placed = app.describe();
        assertTrue(placed, placed.contains("Order placed") && placed.contains("You will earn ₹153.00 profit"));
        // The new order records the chosen mode and the bill total from before any coupon, since
        // none was applied here.
        JsonObject order = added("orders").get(0);
        assertEquals("PAY_ON_DELIVERY", order.get("paymentMode").getAsString());
        assertEquals(1197.0, order.get("billTotal").getAsDouble(), 0.001);
        assertTrue("the cart is emptied", app.backend.firestore.listCollection("carts/" + SHOP + "/cartItems").isEmpty());
    }

    @Test
    public void belowTheMinimumOrderValueTheCartSaysSo() {
        // Six packs of chips come to less than the ₹500.00 minimum, so the make payment button
        // shows a dialog and stays in CheckoutActivity.
        inCart("P_CHIPS", 6);
        app.logIn("9876543210", NewActivity.class);
        app.click(R.id.actionButton);
        app.click(R.id.txt_make_payment);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .contains("minimum order amount of ₹500.00"));
        assertEquals(CheckoutActivity.class, app.current.getClass());
    }

    @Test
    public void minimumOrderValueWithPaiseIsHeldAsItIs() {
        // Raises the minimum in the realtime database config to 1197.5, just above the 1197 cart.
        // The message must show the paise as ₹1197.50, not a rounded figure.
        app.backend.database.setValue("config/min_order_value", new com.google.gson.JsonPrimitive(1197.5));
        inCart("P_RICE5", 3);
        app.logIn("9876543210", NewActivity.class);
        app.click(R.id.actionButton);
        app.click(R.id.txt_make_payment);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .contains("minimum order amount of ₹1197.50"));
    }

    @Test
    public void plusStepThatWouldPassTheMaximumLeavesTheCartAsItIs() {
        inCart("P_CHIPS", 92); // steps of 6, at most 96
        app.logIn("9876543210", NewActivity.class);
        app.click(R.id.actionButton);
        androidx.recyclerview.widget.RecyclerView cart = app.screen().findViewById(R.id.rv_cart);
        cart.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPlus).performClick();
        app.settle();
        // One more step of 6 would make 98, above the maximum of 96, so the cart keeps 92 rather
        // than being clamped to 96.
        assertEquals(92, app.backend.firestore.getDocument("carts/" + SHOP + "/cartItems/P_CHIPS").get("totalQty").getAsInt());
    }

    @Test
    public void whatsAppOnTheBillOpensTheSupportChat() {
        inCart("P_RICE5", 3);
        bill();
        app.click(R.id.img_whatsapp_bill_details);
        // handedOver holds the intents the app passed to other apps; the first one carries the
        // support chat address.
        assertEquals("https://wa.me/910000000001", app.handedOver.get(0).getDataString());
    }

    @Test
    public void outOfStockItemIsTakenOutBeforePaying() {
        inCart("P_RICE5", 3);
        inCart("P_COFFEE100", 2);
        app.logIn("9876543210", NewActivity.class);
        app.click(R.id.actionButton);
        app.click(R.id.txt_make_payment);
        // The coffee is out of stock in the seed data, so make payment lists it as removed rather
        // than moving to the bill.
        String removed = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(removed, removed.contains("Gold Leaf Filter Coffee 100 g") && removed.contains("Out of stock"));
        assertNull("taken out of the cart", app.backend.firestore.getDocument("carts/" + SHOP + "/cartItems/P_COFFEE100"));
        // The app stays on CartFragment, so the user sees the shortened cart before paying.
        assertTrue("and the bill waits", app.describe().contains("fragment: network.dropshop.pachistaka.ui.checkout.view.CartFragment"));
    }

    /** The texts shown in a dialog's window. */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Hidden views and all their children add nothing, so only what the dialog actually shows
        // is collected.
        if (!v.isShown()) return "";
        // Buttons and edit texts extend TextView, so their labels are collected too.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void failedOnlinePaymentLeavesTheOrderUnpaid() {
        inCart("P_RICE5", 3);
        BillDetailsFragment bill = bill();
        bill.fragmentBillDetailsBinding.proceedButton.performClick();
        app.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pay_now_radio_button).performClick();
        sheet.findViewById(R.id.place_order_button_bs).performClick();
        app.settle();
        // Pay now starts PaymentActivity through an intent, which follow turns into the running
        // activity.
        Activity payment = app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PaymentActivity.class, payment.getClass());
        app.click(R.id.rb_other);
        app.click(R.id.btn_pay_dues); // the payment gateway's screen, which hands its result back
        app.clickText("Pay"); // nothing set: the gateway answers unpaid
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Couldn't complete payment!"));
        // The failed payment leaves neither an order nor a payment record, and the cart keeps its
        // one item so the user can try again.
        assertTrue("no order", added("orders").isEmpty());
        assertTrue("no payment", added("payments").isEmpty());
        assertEquals("the cart stays", 1, app.backend.firestore.listCollection("carts/" + SHOP + "/cartItems").size());
    }
}
