/*
 * Callback receiving a confirmed checkout's gateway, amounts, currency and identifiers.
 */
package app.callbacks;

public interface CheckoutListener {
    void onCheckoutConfirmed(String paymentGateway, double total, String currency, String orderId, String paymentId, double discount, double tax);
}
