/*
 * Feeds Firebase Messaging data maps to the app through the driver, then reads the notification
 * the app posted and taps it to see where the app lands. push sends each payload with a fixed
 * notification JSON, whose title and body the posted notification must carry. Each payload type
 * leads to a destination, checked on the nav controller or on the current activity. Every test
 * runs logged in as 9876543210.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import androidx.navigation.NavController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import network.dropshop.pachistaka.ui.checkout.view.CheckoutActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

/** Push messages from Firebase Messaging: the notification they post, where its tap leads, and the device token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
        app.logIn("9876543210", NewActivity.class);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Delivers a message as the shop's server sends it and returns the notification it posted. */
    private Notification push(String payload) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("payload", payload);
        // Title and body travel as a JSON string inside the data map, under the notification key.
        data.put("notification", "{\"title\": \"Rice is back\", \"body\": \"Order before noon\"}");
        app.deliverMessage(data);
        return app.lastNotification();
    }

    @Test
    public void productMessageOpensTheProductAfterTheSplash() throws Exception {
        Notification notification = push("{\"type\": \"PRODUCT\", \"productId\": \"P_RICE5\"}");
        assertEquals("Rice is back", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Order before noon", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default_channel", notification.getChannelId());
        // The tap must end on NewActivity, showing the product details destination for the rice
        // product.
        app.tap(notification);
        assertEquals(NewActivity.class, app.current.getClass());
        assertEquals(R.id.nav_product_details, ((NewActivity) app.current).navController.getCurrentDestination().getId());
        assertTrue(app.describe(), app.describe().contains("Sunrise Sona Masoori Rice 5 kg"));
    }

    @Test
    public void messageWithOnlyAPayloadStillLeadsToItsProduct() throws Exception {
        Map<String, String> data = new HashMap<>();
        // There is no notification key here, yet a notification must still be posted and its tap
        // must reach the product.
        data.put("payload", "{\"type\": \"PRODUCT\", \"productId\": \"P_RICE5\"}");
        app.deliverMessage(data);
        app.tap(app.lastNotification());
        assertEquals(R.id.nav_product_details, ((NewActivity) app.current).navController.getCurrentDestination().getId());
    }

    @Test
    public void brandsMessageOpensTheBrandsProducts() throws Exception {
        app.tap(push("{\"type\": \"BRANDS\", \"brandId\": \"BR_SUNRISE\"}"));
        NavController nav = ((NewActivity) app.current).navController;
        assertEquals(R.id.nav_products, nav.getCurrentDestination().getId());
        // The brand id must reach the products destination as its brandId argument.
        assertEquals("BR_SUNRISE", nav.getCurrentBackStackEntry().getArguments().getString("brandId"));
    }

    @Test
    public void cartMessageOpensTheCart() throws Exception {
        app.tap(push("{\"type\": \"CART\"}"));
        assertEquals(CheckoutActivity.class, app.current.getClass());
    }

    @Test
    public void newTokenIsWrittenToTheRetailer() {
        // The token must be written to the logged-in shop's retailer document as deviceToken.
        app.newToken("device-token-2");
        assertEquals("device-token-2", app.backend.firestore.getDocument("retailers/uidReadyShopRetailer00000001").get("deviceToken").getAsString());
    }
}
