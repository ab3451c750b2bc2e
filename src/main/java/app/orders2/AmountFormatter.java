/*
 * Builds a label by appending the string resource's text and then CurrencyUtils.formatLarge of the
 * amount to the given builder; anything already in the builder stays in front.
 */
package app.orders2;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import utils.CurrencyUtils;

public final class AmountFormatter {
    public static String formatAmount(@NonNull TextView view, @StringRes int string,
                                      StringBuilder sb, double amount) {
        sb.append(view.getContext().getString(string));
        sb.append(CurrencyUtils.formatLarge(amount));
        return sb.toString();
    }
}
