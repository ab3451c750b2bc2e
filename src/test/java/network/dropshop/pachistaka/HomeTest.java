/*
 * Robolectric tests that log a ready shop in through AppDriver and check the home screen of
 * NewActivity against the data the backend holds. Each test gets a new driver whose backend starts
 * before the test and stops after it. A test may change backend data before logging in, so the app
 * reads the changed value on its way home. Taps are checked through opened, which asserts the
 * navigation destination, returns its arguments and pops back to home, so the next tap starts from
 * the same place. section finds a home list by the visible text of its title.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import network.dropshop.pachistaka.ui.entry.view.WelcomeScreenActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.home.view.NonServiceableActivity;

/** The home shell after log-in: the feed from the backend, its taps, the drawer, serviceability and sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp") // tall enough to lay out every home section at once
public class HomeTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and no screen
     * state carries over between tests.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // The backend must be running before any screen starts, since logIn and the home feed read
        // from it.
        app.startBackend(0);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * This works only while the current activity is NewActivity; on any other screen the cast
     * throws ClassCastException.
     */
    private NavController nav() {
        return ((NewActivity) app.current).navController;
    }

    /** The destination a tap opened and its arguments; then back to home. */
    private Bundle opened(int destination) {
        // Resource entry names are compared instead of raw ids, so a failure shows readable
        // destination names.
        assertEquals(app.current.getResources().getResourceEntryName(destination),
                app.current.getResources().getResourceEntryName(nav().getCurrentDestination().getId()));
        // The arguments must be read before popping, because after popBackStack the current entry
        // is home.
        Bundle args = nav().getCurrentBackStackEntry().getArguments();
        // Passing false pops down to nav_home but keeps home itself on the stack, and settle lets
        // the pop finish before the next step.
        nav().popBackStack(R.id.nav_home, false);
        app.settle();
        return args;
    }

    /** The list under a home section's title. */
    private RecyclerView section(String title) {
        ArrayList<View> headers = new ArrayList<>();
        // This collects every view whose text contains the title; if none shows it, headers.get(0)
        // below throws IndexOutOfBoundsException.
        app.current.getWindow().getDecorView().findViewsWithText(headers, title, View.FIND_VIEWS_WITH_TEXT);
        // The list is looked up under the title's parent, so the header and its list must share
        // that parent.
        return ((View) headers.get(0).getParent()).findViewById(R.id.childRecyclerView);
    }

    @Test
    public void homeShowsTheShopsFeedAndItsTapsOpenProducts() {
        app.logIn("9876543210", NewActivity.class);
        String screen = app.describe();
        // Each string must appear in the driver's text dump of the screen, and the dump goes into
        // the failure message so a miss shows the whole screen.
        for (String shown : new String[] {"Hello, Ravi", "Staples", "Beverages", "Snacks", "10-20% margin", "20%+ margin",
                "SAVE5", "WELCOME50", "Crunchy Salted Potato Chips 52 g", "Gold Leaf Premium Tea 250 g"}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }
        assertFalse("sub-categories stay off home", screen.contains("Rice & Atta"));
        ViewPager2 banners = app.current.findViewById(R.id.imageContainer);
        assertEquals("the hidden banner is left out", 2, banners.getAdapter().getItemCount());
        assertEquals(3, section("Top brands").getAdapter().getItemCount());
        assertEquals("Balance: ₹250.00", ((TextView) app.current.findViewById(R.id.txtBalanceDrawer)).getText().toString());

        app.clickText("Staples");
        assertEquals("CAT_STAPLES", opened(R.id.nav_products).getString("catId"));

        // The first brand tile is clicked on its view holder directly, and settle lets the
        // navigation it starts finish.
        section("Top brands").findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertEquals("BR_CRUNCHY", opened(R.id.nav_products).getString("brandId"));

        // Jumping to the first banner without animation, then settling, makes sure its view holder
        // is laid out before it is looked up.
        banners.setCurrentItem(0, false);
        app.settle();
        ((RecyclerView) banners.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view).performClick();
        app.settle();
        assertEquals("BR_GOLDLEAF", opened(R.id.nav_products).getString("brandId"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        app.logIn("9876543210", NewActivity.class);
        int[][] items = {{R.id.menuProfile, R.id.nav_profile}, {R.id.menuOrders, R.id.nav_orders},
                {R.id.menuTransactions, R.id.nav_recent_transactions}, {R.id.menuPolicies, R.id.nav_policies}};
        for (int[] item : items) {
            // After each drawer tap, opened checks the destination and returns to home, so every
            // drawer item is tapped starting from home.
            app.click(item[0]);
            // Only the policies screen also has its titles checked before it is closed.
            if (item[1] == R.id.nav_policies) {
                String screen = app.describe();
                assertTrue(screen, screen.contains("Terms of Use") && screen.contains("Return Policy"));
            }
            opened(item[1]);
        }
    }

    @Test
    public void shopInAnAreaNotServedIsToldSoAndCanAskForService() {
        // The pincode's entry in the realtime database is cleared before log-in, so the shop's
        // area no longer reads as served.
        app.backend.database.setValue("serviceable_pincodes/560001", JsonNull.INSTANCE);
        app.logIn("9876543210", NewActivity.class);
        assertEquals(NonServiceableActivity.class, app.waitFor(NonServiceableActivity.class).getClass());
        app.click(R.id.btnRequestService);
        // Requesting service must write exactly one serviceRequests document holding the shop's
        // pincode, and show the requested state.
        List<Map.Entry<String, JsonObject>> requests = app.backend.firestore.listCollection("serviceRequests");
        assertEquals(1, requests.size());
        assertEquals("560001", requests.get(0).getValue().get("pincode").getAsString());
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.btnServiceRequested).getVisibility());
    }

    @Test
    public void appBelowTheMinimumVersionMustBeUpdatedFromThePlayStore() {
        JsonObject minimum = new JsonObject();
        minimum.addProperty("minVersion", 37);
        // minVersion is written before log-in, so the check runs when home starts.
        app.backend.firestore.setDocument("utils/app", minimum, true);
        app.logIn("9876543210", NewActivity.class);
        // getLatestDialog returns the dialog shown most recently, which here is the update prompt.
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // Only the scheme of the started intent's data is checked: the positive button must start
        // an activity for a market uri.
        assertEquals("market", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void signOutForgetsTheRetailerAndStartsOver() {
        app.logIn("9876543210", NewActivity.class);
        JsonObject token = new JsonObject();
        token.addProperty("deviceToken", "token-of-this-phone");
        // A device token is written after log-in so the test can see sign-out clear it.
        app.backend.firestore.setDocument("retailers/uidReadyShopRetailer00000001", token, true);
        app.click(R.id.menuSignOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sign-out must end on WelcomeScreenActivity with no Firebase user, and the
        // stored deviceToken must become JSON null.
        assertEquals(WelcomeScreenActivity.class, app.waitFor(WelcomeScreenActivity.class).getClass());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue("the device token is cleared", app.backend.firestore.getDocument("retailers/uidReadyShopRetailer00000001").get("deviceToken").isJsonNull());
    }
}
