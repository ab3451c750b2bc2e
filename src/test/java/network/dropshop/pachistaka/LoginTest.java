/*
 * Robolectric tests of log-in by mobile number and the code the backend issued, each ending on the
 * screen that the shop's state calls for. Each number stands for one seeded case: a ready shop, a
 * blocked shop, or a number with no shop that then signs up. Refusals are checked through the
 * latest toast, the submit button's text, and the lack of a pending code or a signed-in Firebase
 * user.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import network.dropshop.pachistaka.ui.entry.view.BlockedActivity;
import network.dropshop.pachistaka.ui.entry.view.ShopActivity;
import network.dropshop.pachistaka.ui.entry.view.StartBuyingActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

/** Log-in with a mobile number and the code the backend sent, to the screen the shop calls for. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    public void readyShopGoesHome() {
        // logIn is told which screen to end on and returns that activity, whose class is then
        // checked.
        assertEquals(NewActivity.class, app.logIn("9876543210", NewActivity.class).getClass());
    }

    @Test
    public void blockedShopGoesToBlockedScreen() {
        assertEquals(BlockedActivity.class, app.logIn("9876543212", BlockedActivity.class).getClass());
        // handedOver holds the intents sent outside the app; the first must be a view intent for
        // the WhatsApp link.
        app.clickText("WhatsApp us");
        assertEquals(Intent.ACTION_VIEW, app.handedOver.get(0).getAction());
        assertEquals("https://wa.me/910000000001", app.handedOver.get(0).getDataString());
    }

    @Test
    public void numberWithoutShopSignsUpAndStartsBuying() {
        assertEquals(ShopActivity.class, app.logIn("9123456789", ShopActivity.class).getClass());
        // The shop is named and signed up, and StartBuyingActivity and then NewActivity must
        // follow.
        app.type(R.id.edtName, "Asha Rao");
        app.click(R.id.btnSignUp);
        assertEquals(StartBuyingActivity.class, app.waitFor(StartBuyingActivity.class).getClass());
        app.click(R.id.btnStartBuying);
        assertEquals(NewActivity.class, app.waitFor(NewActivity.class).getClass());
        app.settle();
        assertNotNull("the new shop keeps its retailer signed in", FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void numberThatIsNotTenDigitsIsRefused() {
        app.launch();
        app.click(R.id.btnGetStarted);
        // Eight digits: the app must refuse the number before any code is requested.
        app.type(R.id.edtMobile, "98765432");
        app.click(R.id.btnGetOTP);
        assertEquals(app.current.getString(R.string.msg_for_invalid_number), ShadowToast.getTextOfLatestToast());
        // No code is pending for the number with the +91 prefix, so no request reached the
        // backend.
        assertNull(app.backend.auth.pendingCode("+9198765432"));
    }

    @Test
    public void wrongCodeIsRefused() {
        // askForCode returns the code the backend issued for the number.
        String code = app.askForCode("9876543210");
        // The test types 000000, or 111111 if the issued code is 000000, so the typed code never
        // matches the issued one.
        app.type(R.id.edtOTP, code.equals("000000") ? "111111" : "000000");
        app.click(R.id.btnSubmit);
        assertEquals("Wrong OTP!", ShadowToast.getTextOfLatestToast());
        // A refused code also changes the submit button's text to the wrong_opt string.
        assertEquals(app.current.getString(R.string.wrong_opt), ((TextView) app.current.findViewById(R.id.btnSubmit)).getText().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
