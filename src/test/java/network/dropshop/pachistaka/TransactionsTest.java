/*
 * Opens Transactions from the drawer for two seeded shops and checks the described screen text
 * against amounts and ids in the backend data. Shop 9876543210 has no credit and may apply, while
 * 9876543213 has accepted credit. The credit application tests go through verifyPan and then read
 * the stored application or the error.
 */
package network.dropshop.pachistaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import network.dropshop.pachistaka.ui.home.view.NewActivity;

/** Transactions from the drawer: wallet balance, payments, credit status and orders, applying for credit. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.startBackend(0);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in as the shop of the number and opens Transactions from the drawer. */
    private String transactions(String phone) {
        app.logIn(phone, NewActivity.class);
        app.click(R.id.menuTransactions);
        // Returns the screen's description so callers can check its text at once, and leaves the
        // app on Transactions.
        return app.describe();
    }

    @Test
    public void transactionsShowTheWalletBalanceAndThePayments() throws Exception {
        String screen = transactions("9876543210");
        app.screenshot("transactions");
        // Amounts are matched in the screen's own formats: a rupee sign with two decimals here,
        // but one decimal for the credit limit in the next test.
        assertTrue(screen, screen.contains("₹250.00"));
        assertTrue("the wallet top-up", screen.contains("CF-TOPUP-24011") && screen.contains("₹300.00"));
        assertTrue("the wallet used on an order", screen.contains("PT100801") && screen.contains("₹50.00"));
        assertFalse(screen, screen.contains("No transactions yet"));
        assertTrue("no credit yet: the shop may apply", screen.contains("Apply for credit"));
    }

    @Test
    public void acceptedCreditShowsItsCreditOrders() throws Exception {
        String screen = transactions("9876543213");
        assertTrue(screen, screen.contains("₹20000.0") && !screen.contains("Apply for credit"));
        app.click(R.id.credit_transactions_option);
        screen = app.describe();
        app.screenshot("credit-orders");
        // The two credit orders, 1596 and 697, add up to the 2293 of used credit that PaymentTest
        // pays off.
        assertTrue(screen, screen.contains("ORD_CREDIT_1") && screen.contains("1596.00"));
        assertTrue(screen, screen.contains("ORD_CREDIT_2") && screen.contains("697.00"));
    }

    /** Opens the apply form from Transactions, types the PAN and taps Verify. */
    private void verifyPan(String pan) {
        transactions("9876543210");
        app.click(R.id.apply_credit_button);
        app.type(R.id.pan_edit_text, pan);
        app.click(R.id.verify_pan_button);
    }

    @Test
    public void applicationIsStoredAndTheScreenThenShowsItPending() throws Exception {
        verifyPan("ABCPK1234L");
        assertTrue(app.describe(), app.describe().contains("RAVI KUMAR"));
        app.click(R.id.dob_edit_text);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the stored date reads
        // 1985-03-12.
        picker.updateDate(1985, 2, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // The same apply button id now submits the filled form.
        app.click(R.id.apply_credit_button);
        JsonObject application = app.backend.firestore.getDocument("creditApplications/uidReadyShopRetailer00000001");
        assertEquals("ABCPK1234L", application.get("panNumber").getAsString());
        assertEquals("1985-03-12", application.get("dob").getAsString());
        String screen = app.describe();
        // Afterwards the screen must show the application as pending and no longer offer to apply.
        assertTrue(screen, screen.contains("Credit Application Status: PENDING") && !screen.contains("Apply for credit"));
    }

    @Test
    public void panThatDoesNotVerifyShowsTheAppsError() {
        verifyPan("ABCDE1234F");
        // A PAN the backend does not verify must raise a Retry toast and fill in no name.
        assertEquals("Retry", ShadowToast.getTextOfLatestToast());
        assertFalse(app.describe().contains("RAVI KUMAR"));
    }
}
