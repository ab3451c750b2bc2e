/*
 * Callback contract for reporting an applied discount code together with the cart totals, tax list
 * and note; the second method also passes a fee as a boxed Double, which can be null.
 */
package app.callbacks;

import java.util.ArrayList;

import network.dropshop.pachistaka.model.Discount;

public interface CartDiscountListener {
    void onDiscountApplied(String code, double discount, double total, double subTotal, String description, String shipping, ArrayList<Discount> tax, double amount, double netAmount, String note);
    void onDiscountAppliedWithFee(String code, double discount, double total, double subTotal, String description, String shipping, ArrayList<Discount> tax, double amount, double netAmount, String note, Double fee);
}
