/*
 * Each test starts from a fresh login of the shop that has no address, moves the map pin to one
 * city, and checks both the screen and the shop document held by the backend. setUp must reach
 * AddAddressActivity before any test body runs. tearDown stops the backend and clears the default
 * FirebaseApp, so the next test starts on new ones.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

/** The shop without an address pins its place on the map at sign-in; the pincode decides whether it may be saved. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static final String SHOP = "shops/uidNoAddressRetailer00000002";

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the operating system pick a free port, and AppDriver passes the real one to
        // the app.
        app.startBackend(0);
        // The phone is in Bengaluru; the shop is where the retailer drags the pin.
        app.placePhone(12.9760, 77.6050);
        // Logging in with this number must land on the address screen; any other screen fails
        // every test here before its body runs.
        assertEquals(AddAddressActivity.class, app.logIn("9876543211", AddAddressActivity.class).getClass());
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void servedPlaceIsSavedAndHomeOpens() {
        app.dragMap(18.9390, 72.8350);
        assertEquals("Dadabhai Naoroji Road, Fort, Mumbai - 400001", text(R.id.txt_address));
        assertFalse(app.current.findViewById(R.id.txtNonServiceablePincode).isShown());
        app.click(R.id.btn_confirm);
        app.clickInDialog(R.id.btnConfirm);
        assertEquals(NewActivity.class, app.waitFor(NewActivity.class).getClass());
        // Read straight from the backend's copy of the shop document, so this checks what was
        // saved, not what the screen shows.
        JsonObject address = app.backend.firestore.getDocument(SHOP).getAsJsonObject("address");
        assertEquals("400001", address.get("pincode").getAsString());
        assertEquals("Dadabhai Naoroji Road", address.get("line1").getAsString());
        // The saved latitude is the pin's 18.9390, not the phone's 12.9760, to within 1e-6.
        assertEquals(18.9390, app.backend.firestore.getDocument(SHOP).getAsJsonObject("location").get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void placeNotServedShowsNotServiceableAndSavesNothing() {
        app.dragMap(22.5730, 88.3510);
        assertEquals("BBD Bagh, Dalhousie, Kolkata - 700001", text(R.id.txt_address));
        View warning = app.current.findViewById(R.id.txtNonServiceablePincode);
        assertTrue(warning.isShown());
        assertEquals(app.current.getString(R.string.not_serviceable_title), ((TextView) warning).getText().toString());
        app.click(R.id.btn_confirm);
        // Confirm is tapped anyway: staying on the address screen and finding no address field
        // shows that the unserved pincode blocked both the navigation and the write.
        assertEquals(AddAddressActivity.class, app.current.getClass());
        assertFalse(app.backend.firestore.getDocument(SHOP).has("address"));
    }

    private String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }
}
