// Stand-in for the Cashfree PG SDK 1.x (not served) UPI test simulator checkout activity: the same outcome
// picker as CFPaymentActivity.
package com.cashfree.pg.ui.simulator;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class CFUPITestActivity extends CFPaymentActivity {
}
