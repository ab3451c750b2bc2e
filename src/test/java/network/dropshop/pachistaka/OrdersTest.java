/*
 * Robolectric tests of the orders screens opened from the drawer, run against six seeded orders,
 * PT100001 to PT100006, in different states. tab logs in when needed, opens Orders from the drawer
 * only if its pager is not already on screen, and switches the pager to a tab; details builds on
 * tab and then taps an order by its number. Asserts read both the driver's text dump of the screen
 * and the backend documents the app wrote, so cancel, reorder and return are checked in the UI and
 * in stored data. Tests that change backend data do so before calling details, so the screens load
 * the changed values.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.ui.checkout.view.CheckoutActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

/** Orders from the drawer: the status tabs, an order's details, cancel, reorder, invoice, return policy and return, and refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp") // tall enough to show every order of a tab and every part of the details
public class OrdersTest {

    /**
     * The ready shop's user id, used as the key of its cart documents.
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

    /** Shows a tab of Orders (0 all, 1 pending, 2 delivered, 3 returned, 4 cancelled), logging in and opening it from the drawer first. */
    private String tab(int tab) {
        // Logging in only when not already home lets a test call tab several times in one session.
        if (!(app.current instanceof NewActivity)) app.logIn("9876543210", NewActivity.class);
        // When the orders pager is already present, the drawer is skipped and only the tab
        // changes.
        if (app.current.findViewById(R.id.view_pager2_orders) == null) app.click(R.id.menuOrders);
        ((ViewPager2) app.current.findViewById(R.id.view_pager2_orders)).setCurrentItem(tab, false);
        // Switching without animation, then settling, lets the chosen tab's list load before the
        // dump is taken.
        app.settle();
        return app.describe();
    }

    /** Opens an order of a tab by its number. */
    private String details(int tab, String number) {
        tab(tab);
        app.clickText(number);
        return app.describe();
    }

    private static String texts(Dialog dialog) {
        // A dialog's text is read from its window's decor view.
        return texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // A view that is not shown, or one under a hidden ancestor, adds nothing and neither do
        // its children.
        if (!v.isShown()) return "";
        // Each shown TextView adds its text and a newline, and groups add their children's texts
        // in child order, so the result lists the visible texts depth first.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private JsonObject order(String id) {
        // Orders are read by document id, such as O_PENDING, not by the number shown on screen.
        return app.backend.firestore.getDocument("orders/" + id);
    }

    @Test
    public void tabsShowTheSeededOrders() {
        // Row t lists what tab t must show: all six numbers on tab 0, each pending order with its
        // status on tab 1, then delivered with its date label, returned, and cancelled.
        String[][] tabs = {{"PT100006", "PT100005", "PT100004", "PT100003", "PT100002", "PT100001"},
                {"PT100006", "PENDING", "PT100005", "READY FOR DISPATCH", "PT100004", "DISPATCHED"},
                {"PT100003", "DELIVERED", "Delivered on:"}, {"PT100002", "RETURNED"}, {"PT100001", "CANCELLED"}};
        for (int t = 0; t < tabs.length; t++) {
            String shown = tab(t);
            // Two leading spaces and a trailing newline match a whole line of the dump, so a
            // number cannot match inside a longer line such as PT100003-R1.
            for (String text : tabs[t]) assertTrue("tab " + t + " shows " + text + "\n" + shown, shown.contains("  " + text + "\n"));
        }
        assertFalse("a pending order is not delivered", tab(2).contains("PT100006"));
    }

    @Test
    public void pendingOrderIsCancelled() {
        String shown = details(1, "PT100006");
        assertTrue(shown, shown.contains("Sunrise Sona Masoori Rice 5 kg") && shown.contains("Total value   ₹798.00")
                && shown.contains("Gold Leaf Premium Tea 250 g") && shown.contains("₹1022.00"));
        app.click(R.id.btnReorderCancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // A cancel made by the retailer is stored as CANCELED_RETAILER, and the rice stock must
        // read 42 afterwards.
        assertEquals("CANCELED_RETAILER", order("O_PENDING").get("status").getAsString());
        assertEquals("stock is back", 42, app.backend.firestore.getDocument("products/P_RICE5").get("inStock").getAsInt());
        // The order leaves the pending tab and shows on the cancelled tab.
        assertFalse("back on the list, no longer pending", tab(1).contains("PT100006"));
        assertTrue(tab(4).contains("PT100006"));
    }

    @Test
    public void cancelWhenTheSessionCannotBeRenewedStopsWaiting() {
        details(1, "PT100006");
        app.click(R.id.btnReorderCancel);
        // The token endpoint is made to answer 401 before the confirm tap, so renewing the session
        // for the cancel fails.
        app.backend.route("/auth/token", (ex, rest) -> backend.ShopBackend.sendError(ex, 401, "expired", "The session has expired."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // After the failure, the shared static loading dialog is cleared and the order keeps its
        // PENDING status.
        assertTrue("the wait is over", LoadingDialog.loadingDialog == null);
        assertEquals("PENDING", order("O_PENDING").get("status").getAsString());
    }

    @Test
    public void waitStillOpenAsItsScreenClosesIsDismissed() {
        details(1, "PT100006");
        LoadingDialog.showLoading(app.current, "Processing...");
        // The activity is finished while the loading dialog is still showing, and only then is the
        // dialog dismissed.
        app.current.finish();
        LoadingDialog.dismissLoading(app.current);
        assertTrue("the wait is over", LoadingDialog.loadingDialog == null);
    }

    @Test
    public void deliveredOrderIsReorderedAndItsInvoiceOpens() {
        details(2, "PT100003");
        app.screen().findViewById(R.id.txtDownloadInvoice).performClick(); // opens outside the app, which the driver does not follow
        // The invoice intent is read from the application's shadow instead of being followed.
        Intent invoice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals("https://invoices.example/PT100003.pdf", invoice.getDataString());

        // On a delivered order the same button reorders: the app lands on CheckoutActivity, and
        // the cart holds the order's quantities, 3 rice and 2 tea.
        app.click(R.id.btnReorderCancel);
        assertEquals("Added to cart!", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckoutActivity.class, app.current.getClass());
        assertEquals(3, app.backend.firestore.getDocument("carts/" + SHOP + "/cartItems/P_RICE5").get("totalQty").getAsInt());
        assertEquals(2, app.backend.firestore.getDocument("carts/" + SHOP + "/cartItems/P_TEA250").get("totalQty").getAsInt());
    }

    @Test
    public void returnPolicyOpensFromAnOrder() {
        details(2, "PT100003");
        app.clickText("View return policy");
        // The driver's dump names the current fragment, so this checks that the policy web page
        // opened.
        assertTrue(app.describe().contains("fragment: network.dropshop.pachistaka.ui.policies.view.PolicyWebFragment"));
    }

    @Test
    public void oneItemOfADeliveredOrderIsReturned() {
        details(2, "PT100003");
        app.clickText("Return items");
        RecyclerView items = app.current.findViewById(R.id.recordList);
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnPlus).performClick(); // one tea
        app.settle();
        // buyForCustomerButton submits the chosen quantities and brings up the confirm dialog.
        app.click(R.id.buyForCustomerButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // ₹112.00 is the amount for the single tea being returned.
        assertTrue(texts(confirm), texts(confirm).contains("Return amount of ₹112.00 will be adjusted against the order no PT100003"));
        confirm.findViewById(R.id.txtConfirmReturn).performClick();
        app.settle();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Your return request is in process"));

        // The return becomes its own order document, whose id is added to the delivered order's
        // returnIds; it holds the RETURN_REQUESTED status and the bill total, and the tea line
        // gets returnQty 1.
        JsonArray returnIds = order("O_DELIVERED").getAsJsonArray("returnIds");
        assertEquals(1, returnIds.size());
        JsonObject ret = order(returnIds.get(0).getAsString());
        assertEquals("RETURN_REQUESTED", ret.get("status").getAsString());
        assertEquals(112.0, ret.get("billTotal").getAsDouble(), 0.001);
        assertEquals(1, app.backend.firestore.getDocument("orders/O_DELIVERED/orderItems/P_TEA250").get("returnQty").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        app.settle();
        app.click(R.id.btnBackOrderDetails);
        String all = tab(0);
        // The return shows on the all tab under the original number with -R1 added, with its own
        // status line.
        assertTrue(all, all.contains("PT100003-R1\n  RETURN REQUESTED"));
    }

    @Test
    public void refusedReorderLeavesTheCartAndTheScreen() {
        // Both products of the delivered order are set to zero stock before it opens, so a reorder
        // has nothing to add.
        for (String product : new String[]{"P_RICE5", "P_TEA250"}) {
            JsonObject gone = new JsonObject();
            gone.addProperty("inStock", 0);
            app.backend.firestore.setDocument("products/" + product, gone, true);
        }
        details(2, "PT100003");
        app.click(R.id.btnReorderCancel);
        // The details fragment stays on screen, no Added to cart toast appears, and the cart has
        // no items.
        assertTrue(app.describe().contains("fragment: network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag"));
        assertFalse("Added to cart!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.backend.firestore.listCollection("carts/" + SHOP + "/cartItems").isEmpty());
    }

    @Test
    public void noSecondReturnWhileAPickupIsOnItsWay() {
        // A return order in RETURN_PICKUP is seeded and linked to the delivered order through
        // returnIds, so a pickup is already on its way.
        JsonObject pickup = new JsonObject();
        pickup.addProperty("orderId", "R_PICKUP");
        pickup.addProperty("status", "RETURN_PICKUP");
        app.backend.firestore.setDocument("orders/R_PICKUP", pickup, false);
        JsonObject delivered = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add("R_PICKUP");
        delivered.add("returnIds", ids);
        app.backend.firestore.setDocument("orders/O_DELIVERED", delivered, true);
        details(2, "PT100003");
        app.clickText("Return items");
        // Return items then shows this message in a dialog, and the details fragment stays open
        // instead of the return screen.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("A return pickup is already scheduled for this order."));
        assertTrue(app.describe().contains("fragment: network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag"));
    }
}
