// Stand-in for the Cashfree PG SDK 1.x (not served) Amazon Pay checkout activity: the same outcome
// picker as CFPaymentActivity.
package com.cashfree.pg.ui.amazonpay;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class AmazonPayActivity extends CFPaymentActivity {
}
