// Stand-in for the Cashfree PG SDK 1.x (not served) PhonePe checkout activity: the same outcome
// picker as CFPaymentActivity.
package com.cashfree.pg.ui.phonepe;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class CFPhonePayActivity extends CFPaymentActivity {
}
