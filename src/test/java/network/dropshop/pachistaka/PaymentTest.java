/*
 * Drives the app through three kinds of online payment and checks what the backend's documents
 * hold afterwards. Each test reaches the payment screen by following the activity its last tap
 * started. payAtGateway then arms the gateway to succeed and pays. The dues tests wait in
 * paymentAlert for the confirmation before they read the backend. Both credit tests share
 * payCreditDues, which returns the sheet's texts and the amount the payment screen charged. Each
 * test gets a fresh AppDriver, started in setUp and stopped in tearDown, and it holds all the
 * state the steps share.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.helpers.DeepLinkNavigator;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.checkout.view.CheckoutActivity;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

/** Paying at the gateway (a test-set success): a bill online, an order's dues and the credit dues. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Bare id of the logged-in shop, spliced into the cart path and into the seeded order's
     * shopId; CREDIT_SHOP below is a full document path instead.
     */
    private static final String SHOP = "uidReadyShopRetailer00000001";
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** On the payment screen: "other UPI", pay, and the gateway (set to succeed) is paid; returns the payment screen. */
    private Activity payAtGateway(Activity payment) {
        // Fails fast if the previous tap led anywhere but the payment screen, so the clicks below
        // never act on another screen.
        assertEquals(PaymentActivity.class, payment.getClass());
        app.click(R.id.rb_other);
        app.click(R.id.btn_pay_dues);
        // The success is armed after the app's pay button has opened the gateway and before the
        // gateway's Pay is tapped, and each call to payAtGateway arms it again.
        CFPaymentActivity.succeedNextPayment();
        return app.clickText("Pay"); // the gateway hands its answer back to the payment screen
    }

    /** Settles until the payment screen shows its alert; returns its texts. */
    private String paymentAlert(PaymentActivity payment) {
        // Wall-clock limit of 20 seconds, with app.settle run in a loop until the alert exists and
        // shows; if it never does, the next line either reads a null dialog or walks a hidden
        // window whose texts come back empty, and the caller's contains check fails.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (payment.alertDialog == null || !payment.alertDialog.isShowing())) app.settle();
        return texts(payment.alertDialog.getWindow().getDecorView());
    }

    @Test
    public void billPaidOnlineIsPlacedAsPaid() {
        JsonObject item = app.backend.firestore.getDocument("products/P_RICE5");
        item.addProperty("productId", "P_RICE5");
        item.addProperty("totalQty", 3);
        app.backend.firestore.setDocument("carts/" + SHOP + "/cartItems/P_RICE5", item, false);
        app.logIn("9876543210", NewActivity.class);
        app.click(R.id.actionButton);
        Activity checkout = app.click(R.id.txt_make_payment);
        // The bill details screen is the first child fragment of the checkout's navigation host,
        // and its binding gives direct access to the proceed button.
        BillDetailsFragment bill = (BillDetailsFragment) ((FragmentActivity) checkout).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_checkout).getChildFragmentManager().getFragments().get(0);
        bill.fragmentBillDetailsBinding.proceedButton.performClick();
        app.settle();
        // The proceed tap opened a sheet, which is the latest dialog; pay-now is chosen before
        // placing the order so that placing it leads to the payment screen.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pay_now_radio_button).performClick();
        sheet.findViewById(R.id.place_order_button_bs).performClick();
        app.settle();
        // Robolectric only records the activities an app starts, so follow brings up the payment
        // screen the order tap asked for.
        Activity payment = app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        payAtGateway(payment);
        // A gateway success must end on the order-placed screen; the order id is then read from
        // the checkout activity that placed the order.
        assertEquals(OrderPlacedActivity.class, app.waitFor(OrderPlacedActivity.class).getClass());
        JsonObject order = app.backend.firestore.getDocument("orders/" + ((CheckoutActivity) checkout).orderId);
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        // Three units of P_RICE5 were put in the cart, and the whole 1197 is expected to be
        // recorded as paid online.
        assertEquals(1197.0, order.get("paidOnline").getAsDouble(), 0.001);
    }

    @Test
    public void orderDuesPaidLeaveNothingPending() {
        // Seeds a delivered pay-on-delivery order with 250 still pending so that its details offer
        // Pay now; one P_RICE5 is added below as its only item.
        app.backend.firestore.setDocument("orders/payTestOrder1", JsonParser.parseString("{\"orderId\": \"payTestOrder1\", \"id\": \"PT900001\","
                + " \"shopId\": \"" + SHOP + "\", \"status\": \"DELIVERED\", \"paymentStatus\": \"PENDING\", \"paymentMode\": \"PAY_ON_DELIVERY\","
                + " \"billTotal\": 250, \"pendingAmount\": 250, \"receivableAmount\": 250, \"creditRequested\": 0, \"creditUsed\": 0,"
                + " \"orderedAt\": {\"__ts\": [1700000000, 0]}, \"deliveredAt\": {\"__ts\": [1700100000, 0]}, \"returnIds\": []}").getAsJsonObject(), false);
        JsonObject item = app.backend.firestore.getDocument("products/P_RICE5");
        item.addProperty("totalQty", 1);
        app.backend.firestore.setDocument("orders/payTestOrder1/orderItems/P_RICE5", item, false);
        NewActivity home = (NewActivity) app.logIn("9876543210", NewActivity.class);
        // Jumps straight to the order's details through the deep-link route, skipping the order
        // list.
        DeepLinkNavigator.navigateToDeepLink("Home", "ORDER_DETAILS/payTestOrder1", home.navController);
        app.settle();
        RecyclerView details = app.screen().findViewById(R.id.rvOrderDetails);
        // The status card sits at position 0, and its view holder exists only because settle has
        // laid out the list.
        details.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPayNow).performClick(); // the status card's "Pay now"
        app.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The due sheet pre-fills the full pending 250, formatted to two decimals.
        assertEquals("250.00", ((TextView) sheet.findViewById(R.id.edtDueAmount)).getText().toString());
        sheet.findViewById(R.id.btnPay).performClick();
        app.settle();
        Activity payment = payAtGateway(app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        // Once the alert confirms, the backend must show the order settled, with nothing pending
        // and status PAID.
        assertTrue(paymentAlert((PaymentActivity) payment).contains("Payment has been received."));
        JsonObject order = app.backend.firestore.getDocument("orders/payTestOrder1");
        assertEquals(0.0, order.get("pendingAmount").getAsDouble(), 0.001);
        assertEquals("PAID", order.get("paymentStatus").getAsString());
    }

    @Test
    public void orderDuesLessThePayNowOfferLeaveNothingPending() {
        NewActivity home = (NewActivity) app.logIn("9876543210", NewActivity.class);
        DeepLinkNavigator.navigateToDeepLink("Home", "ORDER_DETAILS/O_PACKED", home.navController); // PT100005, 910 due
        app.settle();
        RecyclerView details = app.screen().findViewById(R.id.rvOrderDetails);
        details.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPayNow).performClick();
        app.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPay).performClick();
        app.settle();
        Activity payment = payAtGateway(app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertTrue(paymentAlert((PaymentActivity) payment).contains("Payment has been received."));
        // 892 is charged against the 910 due, so the pay-now offer took 18 off, yet the order is
        // still left with nothing pending.
        assertEquals(892, ((PaymentActivity) payment).dueAmount, 0.001);
        JsonObject order = app.backend.firestore.getDocument("orders/O_PACKED");
        assertEquals(0.0, order.get("pendingAmount").getAsDouble(), 0.001);
        assertEquals("PAID", order.get("paymentStatus").getAsString());
    }

    /**
     * Full document path, unlike SHOP, so it goes straight into getDocument and setDocument.
     */
    private static final String CREDIT_SHOP = "shops/uidCreditShopRetailer0000004";

    /** Credit shop 9876543213: Transactions, Clear dues, Pay, and the gateway paid; returns the sheet's texts and the amount paid. */
    private Object[] payCreditDues() {
        // Logs in from scratch as the credit shop, so a test can change the backend first and then
        // call this.
        app.logIn("9876543213", NewActivity.class);
        app.click(R.id.menuTransactions);
        app.click(R.id.btnClearDues);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's texts are read before Pay is tapped, while the sheet still shows, because
        // texts drops hidden views.
        String shown = texts(sheet.getWindow().getDecorView());
        sheet.findViewById(R.id.btnPay).performClick();
        app.settle();
        Activity payment = payAtGateway(app.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        assertTrue(paymentAlert((PaymentActivity) payment).contains("Payment has been received."));
        // The charged amount is boxed into the Object array, and callers cast it back to double.
        return new Object[]{shown, ((PaymentActivity) payment).dueAmount};
    }

    @Test
    public void creditDuesLessThePayNowOfferAreSettled() {
        Object[] paid = payCreditDues(); // 2293 used; the sheet's payable amount is 2247.14
        // 2293 used less the offer's 46 gives the 2247 charged, after which the shop's creditUsed
        // must be zero.
        assertEquals(2247, (double) paid[1], 0.001);
        assertEquals(0, app.backend.firestore.getDocument(CREDIT_SHOP).get("creditUsed").getAsDouble(), 0.001);
        boolean recorded = false;
        // Scans every payment document: && skips documents without a discounts array, and |= keeps
        // the flag true once any payment's first discount is exactly 46.
        for (java.util.Map.Entry<String, JsonObject> p : app.backend.firestore.listCollection("payments")) {
            recorded |= p.getValue().has("discounts") && p.getValue().getAsJsonArray("discounts").get(0).getAsJsonObject().get("value").getAsDouble() == 46;
        }
        assertTrue("the offer's 46 recorded with the payment", recorded);
    }

    @Test
    public void creditDuesBelowThePayNowOfferMinimumAreChargedWhole() {
        // The shop's used credit is lowered to 200 before logging in, so the sheet is built from
        // the changed value.
        JsonObject shop = app.backend.firestore.getDocument(CREDIT_SHOP);
        shop.addProperty("creditUsed", 200); // the live offer OF_PAYNOW2 starts at 300
        app.backend.firestore.setDocument(CREDIT_SHOP, shop, false);
        Object[] paid = payCreditDues();
        // The whole sheet text serves as the failure message, so a failing run shows what the
        // sheet said.
        assertFalse((String) paid[0], ((String) paid[0]).contains("Coupon applied"));
        // 200 is below the offer's 300 start, so nothing comes off: the full 200 is charged and
        // creditUsed returns to zero.
        assertEquals(200, (double) paid[1], 0.001);
        assertEquals(0, app.backend.firestore.getDocument(CREDIT_SHOP).get("creditUsed").getAsDouble(), 0.001);
    }

    /** The texts shown in a window. */
    private static String texts(View v) {
        // Depth-first walk: a hidden view yields an empty string along with all its children; each
        // visible TextView, buttons and fields included, adds its text and a newline; groups
        // recurse in child order.
        StringBuilder b = new StringBuilder();
        if (!v.isShown()) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
