/*
 * Watches an amount field, and after each edit parses the text, asks the fragment for the
 * discount, stores that discount on the fragment and updates two labels, either of which may be
 * null. Only afterTextChanged does work; the other two callbacks are empty.
 */
package app.wallet.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment;

/**
 * Recomputes the offer discount of the due-amount sheet as the amount is typed: the discount goes
 * to fragment.walletBalanceAmount and into discountView, the amount left to pay into pendingView.
 * An empty or unreadable amount, or no discount, hides both views.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final EditText amountInput;
    public final RecentTransactionsFragment fragment;
    public final TextView discountView;
    public final TextView pendingView;

    public AmountTextWatcher(EditText amountInput, RecentTransactionsFragment fragment,
                             TextView discountView, TextView pendingView) {
        this.amountInput = amountInput;
        this.fragment = fragment;
        this.discountView = discountView;
        this.pendingView = pendingView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        double amount;
        try {
            // Surrounding spaces are trimmed; text such as "" or "12a" falls back to 0.
            amount = Double.parseDouble(s.toString().trim());
        } catch (NumberFormatException e) {
            amount = 0.0;
        }
        // No discount is computed unless credit is enabled and an offer is set.
        double discount = fragment.creditEnabled && fragment.offer != null
                ? fragment.calculateDiscount(fragment.offer, amount) : 0.0;
        fragment.walletBalanceAmount = discount;
        int visibility = discount > 0.0 ? View.VISIBLE : View.GONE;
        if (discountView != null) {
            // The text is set even while hidden, so each label holds the latest figures.
            // String.format uses the default locale, so the decimal separator may be a comma.
            discountView.setVisibility(visibility);
            discountView.setText("Coupon applied " + String.format("%.2f", discount));
        }
        if (pendingView != null) {
            pendingView.setVisibility(visibility);
            // The amount left to pay never goes below 0: with 100 typed and a discount of 15 it
            // shows 85.00, and with a discount of 120 it shows 0.00.
            pendingView.setText(String.format("%.2f", Math.max(amount - discount, 0.0)));
        }
    }
}
