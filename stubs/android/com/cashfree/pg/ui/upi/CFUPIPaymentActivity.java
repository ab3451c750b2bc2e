// Stand-in for the Cashfree PG SDK 1.x (not served) UPI app checkout activity: the same outcome
// picker as CFPaymentActivity.
package com.cashfree.pg.ui.upi;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class CFUPIPaymentActivity extends CFPaymentActivity {
}
