/*
 * Recomputes how a bill is split between wallet balance and the amount still due whenever the
 * wallet switch changes, then refreshes the payable label. The bill comes from the fragment's
 * amountInput, trimmed and parsed. The split is written to the fragment's walletAmount and
 * dueAmount, applyCoupon runs next, and the resulting dueAmount is formatted with the rupee symbol
 * in a bold, colored span inside payableText.
 */
package orderdetails;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.address.callbacks.StringSlicer;

import androidx.core.content.ContextCompat;

import utils.CurrencyUtils;

import androidx.core.content.res.ResourcesCompat;

import app.billdetails.observers.StringFormatter;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for wallet toggle switch changes
 */
public final class WalletToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderDetailsFrag fragment;
    /**
     * Balance captured when the listener was created; it is not re-read on each toggle.
     */
    public final Double walletBalance;

    public WalletToggleListener(OrderDetailsFrag fragment, Double walletBalance) {
        this.fragment = fragment;
        this.walletBalance = walletBalance;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OrderDetailsFrag fragment = this.fragment;
        Double walletBalance = this.walletBalance;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = fragment.amountInput;
        String obj = String.valueOf(editText != null ? editText.getText() : null);
        String billAmount = obj;
        int startIdx = 0;
        String trimmedText = billAmount;
        int endIdx = trimmedText.length() - 1;
        boolean isString = false;

        // Same whitespace trim as String.trim: startIdx skips leading characters with code up to
        // 32, then endIdx skips trailing ones.
        while (startIdx <= endIdx) {
            boolean isSpaceChar = Intrinsics.compare(trimmedText.charAt(!isString ? startIdx : endIdx), 32) <= 0;
            if (!isString) {
                if (!isSpaceChar) {
                    isString = true;
                } else {
                    startIdx++;
                }
            } else if (!isSpaceChar) {
                break;
            } else {
                endIdx--;
            }
        }
        String billamt = StringSlicer.substring(endIdx, 1, trimmedText, startIdx);
        String str = billamt;
        // An empty amount counts as 0.0; text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        double billAmountValue = (str != null && str.length() > 0) ?
                Double.parseDouble(str) : 0.0d;
        if (isChecked) {
            // Turning the switch on with a null balance throws here.
            Intrinsics.checkNotNullExpressionValue(walletBalance, "walletBalance");
            Double walletAmount = walletBalance;
            double walletAmountValue = walletAmount;
            Double d = 0.0d;
            // The wallet covers what it can. A balance of 150 on a bill of 100 uses 100 and leaves
            // 0 due; a balance of 40 on a bill of 100 uses all 40 and leaves 60 due.
            if (walletAmountValue >= billAmountValue) {
                fragment.walletAmount = billAmountValue;
            } else {
                fragment.walletAmount = walletAmount;
                double remaining = billAmountValue - walletAmountValue;
                if (remaining > 0.0d) {
                    d = remaining;
                }
            }
            fragment.dueAmount = d;
        } else {
            // Switching off puts the whole bill back as due and releases the wallet.
            fragment.dueAmount = billAmountValue;
            fragment.walletAmount = 0.0d;
        }
        // Runs after the split so it sees the new dueAmount; the label below shows dueAmount as it
        // stands after this call, and a null value there throws.
        fragment.applyCoupon();
        Double payableAmount = fragment.dueAmount;
        Intrinsics.checkNotNull(payableAmount);
        double resolvedPayableAmount = payableAmount;
        TextView textView = fragment.payableText;
        if (textView != null) {
            textView.setVisibility(0);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.clear();
        spannableStringBuilder.append(new SpannableString("Payable amount:  "));
        SpannableString spannableString = null;
        // Amounts for which countDecimals reports at most one decimal go through the "%.2f"
        // pattern, so 60.5 renders as 60.50 after the rupee symbol; other amounts use
        // CurrencyUtils.formatAmount.
        if (CurrencyUtils.countDecimals(resolvedPayableAmount) <= 1) {
            spannableString = new SpannableString(StringFormatter.formatInto(new Object[]{Double.valueOf(resolvedPayableAmount)}, 1, "%.2f", "format(format, *args)",
                    new StringBuilder().append(fragment.requireActivity().getResources().getString(R.string.symbol_rupee))));
        } else {
            String rupeeSymbol = fragment.requireActivity().getResources().getString(R.string.symbol_rupee);
            String formattedAmount = CurrencyUtils.formatAmount(resolvedPayableAmount);
            spannableString = new SpannableString(rupeeSymbol + formattedAmount);
        }
        Typeface typeface = ResourcesCompat.getFont(fragment.requireActivity(), R.font.ubuntu_bold);
        // Style 1 is Typeface.BOLD.
        Typeface boldTypeface = Typeface.create(typeface, 1);
        SpannableString amountSpan = spannableString;
        // TypefaceSpan taking a Typeface exists only from API 28, so older devices fall back to a
        // plain bold StyleSpan; both spans cover only the amount, not the "Payable amount:"
        // prefix.
        amountSpan.setSpan(android.os.Build.VERSION.SDK_INT >= 28 ? new android.text.style.TypefaceSpan(boldTypeface) : new android.text.style.StyleSpan(Typeface.BOLD), 0, amountSpan.length(), 0);
        amountSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.retailer_name)), 0, amountSpan.length(), 0);
        spannableStringBuilder.append((CharSequence) amountSpan);
        TextView textView2 = fragment.payableText;
        if (textView2 != null) {
            textView2.setText(spannableStringBuilder);
        }
    }
}
