// Stand-in for the Cashfree PG SDK 1.x (not served) payment channels the app picks from.
package com.cashfree.pg.utils;

public enum PaymentChannel {
    UPI,
    GPAY,
    PHONEPE,
    AMAZON_PAY
}
