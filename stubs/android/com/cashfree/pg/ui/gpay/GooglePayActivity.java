// Stand-in for the Cashfree PG SDK 1.x (not served) Google Pay checkout activity: the same outcome
// picker as CFPaymentActivity.
package com.cashfree.pg.ui.gpay;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class GooglePayActivity extends CFPaymentActivity {
}
