// Stand-in for the Cashfree PG SDK 1.x (not served) callback that picks the UPI channel once
// Google Pay readiness is known. Name as the tree uses it.
package callbacks;

public interface PaymentCallback {
    void startGooglePay();

    void startUpi();
}
