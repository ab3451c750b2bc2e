/*
 * Handles clicks from the recent transactions screen, and the caseId given at construction picks
 * one of seven actions: going back, navigating up, opening the credit application form, switching
 * between the wallet transactions and credit orders tabs, showing the due amount sheet, or opening
 * support. The listener reads and writes public fields of the fragment it holds, such as
 * creditStatus, shop, offer, creditEnabled, walletBalanceAmount and creditTotalAmount, so those
 * must be set before the matching click. The due amount case builds a bottom sheet and fills its
 * text from the shop's used credit and any offer. It then hands the sheet's views to
 * AmountTextWatcher and PaymentClickListener.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import app.billdetails.observers.PaymentClickListener;
import app.prefs.SharedPrefs;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment;

/**
 * Click handler shared by the views of {@link RecentTransactionsFragment}; {@code caseId} selects the action.
 */
public final class WalletClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 5 each have their own action, and any other value opens
     * support.
     */
    public final int caseId;
    /**
     * Fragment whose views, fields and navigation controller every branch acts on.
     */
    public final RecentTransactionsFragment fragment;

    /**
     * Stores both arguments. The switch assigns the same fragment in each branch, so the stored
     * state does not depend on caseId.
     */
    public WalletClickListener(RecentTransactionsFragment fragment, int caseId) {
        this.caseId = caseId;
        switch (caseId) {
            case 0: {
                this.fragment = fragment;
                break;
            }
            default: {
                this.fragment = fragment;
            }
        }
    }

    /**
     * Runs the action for caseId. Every branch ends in return, so no case falls through into
     * another.
     */
    @Override
    public final void onClick(View v) {
        RecentTransactionsFragment fragment;

        switch (caseId) {
            case 0: {
                fragment = this.fragment;
                // The activity field can be null, and in that case the click does nothing.
                Activity activity = fragment.activity;
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 1:
                fragment = this.fragment;
                try {
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController. Any exception here is printed and the click has no other
                    // effect.
                    NavHostFragment.findNavController(fragment).navigateUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                fragment = this.fragment;
                // The application form opens only when creditStatus equals the empty string or
                // REJECTED. Any other status leaves the click without effect.
                if (Objects.equals(fragment.creditStatus, "") || Objects.equals(fragment.creditStatus, "REJECTED")) {
                    try {
                        NavHostFragment.findNavController(fragment)
                                .navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_recent_transactions_to_nav_credit_apply_form));
                    } catch (IllegalStateException ignored) {
                        ignored.printStackTrace();
                    }
                }
                return;
            case 3: {
                fragment = this.fragment;
                // Selects the wallet transactions tab: it hides the empty-list text, marks the
                // next load as initial and reloads payments for the shop id read from SharedPrefs.
                fragment.noTransactionsText.setVisibility(View.GONE);
                fragment.initialLoad = true;
                fragment.loadPayments(SharedPrefs.readShopId(fragment.getContext()));
                // The selected tab is drawn white on primary and the other tab primary on white.
                // Case 4 swaps these colors, so the two branches must stay mirrored.
                fragment.walletTransactionsOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.walletTransactionsOption.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.primary));
                fragment.creditOrdersOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.primary));
                fragment.creditOrdersOption.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.white));
                return;
            }
            case 4: {
                fragment = this.fragment;
                fragment.noTransactionsText.setVisibility(View.GONE);
                // Selects the credit orders tab: initialLoad is cleared and the transactions list
                // is hidden before loadShop runs.
                fragment.initialLoad = false;
                ViewGroup transactionsRecycler = fragment.transactionsRecycler;
                // transactionsRecycler may be null, so it is hidden only when it is present.
                if (transactionsRecycler != null) {
                    transactionsRecycler.setVisibility(View.GONE);
                }
                fragment.loadShop();
                fragment.creditOrdersOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.white));
                fragment.creditOrdersOption.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.primary));
                fragment.walletTransactionsOption.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.primary));
                fragment.walletTransactionsOption.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.white));
                return;
            }
            case 5: {
                fragment = this.fragment;

                // The bottom sheet is built only when the fragment has a Context. Each view lookup
                // below yields null when there is no dialog.
                Context context = fragment.getContext();
                BottomSheetDialog bottomSheetDialog;
                if (context != null) {
                    bottomSheetDialog = new BottomSheetDialog(context);
                } else {
                    bottomSheetDialog = null;
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.setContentView(R.layout.bottom_sheet_due_amount);
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
                MaterialButton edtPayableAmount;
                if (bottomSheetDialog != null) {
                    edtPayableAmount = bottomSheetDialog.findViewById(R.id.btnPay);
                } else {
                    edtPayableAmount = null;
                }
                EditText edtDueAmount;
                if (bottomSheetDialog != null) {
                    edtDueAmount = bottomSheetDialog.findViewById(R.id.edtDueAmount);
                } else {
                    edtDueAmount = null;
                }
                TextView edtWalletBalance;
                if (bottomSheetDialog != null) {
                    edtWalletBalance = bottomSheetDialog.findViewById(R.id.txtDiscountVal);
                } else {
                    edtWalletBalance = null;
                }
                TextView txtPendingAmount = null;
                if (bottomSheetDialog != null) {
                    txtPendingAmount = bottomSheetDialog.findViewById(R.id.txtPendingAmount);
                }

                // An amount for which CurrencyUtils.integerDigits gives at most 1 is shown with
                // %.2f, so 0.5 becomes "0.50". Larger ones show CurrencyUtils.format of the
                // amount. The offer value, discount and payable amount below follow the same rule.
                if (utils.CurrencyUtils.integerDigits(fragment.shop.getCreditUsed()) <= 1) {
                    edtDueAmount.setText(String.format("%.2f", fragment.shop.getCreditUsed()));
                } else {
                    edtDueAmount.setText(String.valueOf(utils.CurrencyUtils.format(fragment.shop.getCreditUsed())));
                }

                // The wallet order section of the sheet is hidden in this flow.
                View orderLayout = bottomSheetDialog.findViewById(R.id.wallet_order_view);
                orderLayout.setVisibility(View.GONE);

                // Discount text and the amount watcher are set up only when an offer exists and
                // credit is enabled. Otherwise the due amount field keeps the plain used credit
                // and only the pay button handler is attached.
                if (fragment.offer != null) {
                    String applicableMessage = "applicable " + fragment.creditEnabled;
                    // Logged only in local and staging builds
                    if ("release".equals("local") || "release".equals("staging")) {
                        Log.e("applicable", applicableMessage);
                    }
                    if (fragment.creditEnabled) {
                        // calculateDiscount takes the offer and the used credit, and its result is
                        // kept on the fragment as walletBalanceAmount. The payable amount and the
                        // labels below are computed from it.
                        fragment.walletBalanceAmount = fragment.calculateDiscount(fragment.offer, fragment.shop.getCreditUsed());
                        String valMessage = "val " + fragment.walletBalanceAmount;
                        if ("release".equals("local") || "release".equals("staging")) {
                            Log.e("val", valMessage);
                        }
                        // A positive discount shows both labels. Zero or less takes the else
                        // branch, which hides them.
                        if (fragment.walletBalanceAmount > 0.0) {
                            edtWalletBalance.setVisibility(View.VISIBLE);
                            txtPendingAmount.setVisibility(View.VISIBLE);
                            // Builds the label from "Coupon applied ", then, for PERC offers, "("
                            // plus the offer value plus "%)" in the earnings color, then ":  " and
                            // the rupee symbol with the discount, also in the earnings color.
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(new SpannableString("Coupon applied "));
                            // Only PERC offers show their value in brackets. Other offer types go
                            // straight to ":  " and the amount.
                            if (Objects.equals(fragment.offer.getType(), "PERC")) {
                                SpannableString percentString = new SpannableString("(");
                                percentString.setSpan(
                                        new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.earnings)),
                                        0, percentString.length(), 0);
                                builder.append(percentString);
                                SpannableString discountText;
                                if (utils.CurrencyUtils.integerDigits(fragment.offer.getValue()) <= 1) {
                                    discountText = new SpannableString(String.format("%.2f", fragment.offer.getValue()));
                                } else {
                                    discountText = new SpannableString(String.valueOf(utils.CurrencyUtils.format(fragment.offer.getValue())));
                                }
                                discountText.setSpan(
                                        new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.earnings)),
                                        0, discountText.length(), 0);
                                builder.append(discountText);
                                // The literal "%)" closes the bracket, so the offer value reads as
                                // a percentage.
                                SpannableString closingBrace = new SpannableString("%)");
                                closingBrace.setSpan(
                                        new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.earnings)),
                                        0, closingBrace.length(), 0);
                                builder.append(closingBrace);
                            }
                            builder.append(new SpannableString(":  "));
                            SpannableString amountText;
                            if (utils.CurrencyUtils.integerDigits(fragment.walletBalanceAmount) <= 1) {
                                String rupee = fragment.requireContext().getResources().getString(R.string.symbol_rupee);
                                amountText = new SpannableString(rupee + String.format("%.2f", fragment.walletBalanceAmount));
                            } else {
                                amountText = new SpannableString(
                                        fragment.requireContext().getResources().getString(R.string.symbol_rupee)
                                                + utils.CurrencyUtils.format(fragment.walletBalanceAmount));
                            }
                            amountText.setSpan(
                                    new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.earnings)),
                                    0, amountText.length(), 0);
                            builder.append(amountText);
                            edtWalletBalance.setText(builder);
                            // A positive maxDiscount adds a second line. It is concatenated as a
                            // raw double, so 100 shows as "100.0" without the two-decimal
                            // formatting used elsewhere.
                            double maxDiscount = fragment.offer.getMaxDiscount();
                            if (maxDiscount > 0.0) {
                                // The builder is cleared and reused. append then adds the new line
                                // after the text setText already placed.
                                builder.clear();
                                builder.append(new SpannableString("\n(Max discount:  "));
                                String maxDiscountText = fragment.requireContext().getResources().getString(R.string.symbol_rupee)
                                        + maxDiscount;
                                builder.append(new SpannableString(maxDiscountText));
                                builder.append(new SpannableString(")"));
                                edtWalletBalance.append(builder);
                            }
                            // The payable amount is used credit minus discount, clamped at zero.
                            // For example, 500 used with a 50 discount gives 450, while a 600
                            // discount gives -100, which is stored as 0.
                            fragment.creditTotalAmount = fragment.shop.getCreditUsed() - fragment.walletBalanceAmount;
                            if (fragment.creditTotalAmount <= 0.0) {
                                fragment.creditTotalAmount = 0.0;
                                edtWalletBalance.setVisibility(View.VISIBLE);
                                txtPendingAmount.setVisibility(View.VISIBLE);
                            }
                            // The builder is reused a third time for the payable amount label in
                            // txtPendingAmount.
                            builder.clear();
                            builder.append(new SpannableString("Payable amount:  "));
                            SpannableString amountSpan;
                            if (utils.CurrencyUtils.integerDigits(fragment.creditTotalAmount) <= 1) {
                                String rupee = fragment.requireContext().getResources().getString(R.string.symbol_rupee);
                                amountSpan = new SpannableString(rupee + String.format("%.2f", fragment.creditTotalAmount));
                            } else {
                                amountSpan = new SpannableString(
                                        fragment.requireContext().getResources().getString(R.string.symbol_rupee)
                                                + utils.CurrencyUtils.format(fragment.creditTotalAmount));
                            }
                            // The TypefaceSpan constructor that takes a Typeface exists from API
                            // 28, so older devices fall back to a plain bold StyleSpan.
                            amountSpan.setSpan(
                                    android.os.Build.VERSION.SDK_INT >= 28
                                            ? new android.text.style.TypefaceSpan(Typeface.create(androidx.core.content.res.ResourcesCompat.getFont(fragment.requireContext(), R.font.ubuntu_bold), Typeface.BOLD))
                                            : new android.text.style.StyleSpan(Typeface.BOLD),
                                    0, amountSpan.length(), 0);
                            amountSpan.setSpan(
                                    new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.retailer_name)),
                                    0, amountSpan.length(), 0);
                            builder.append(amountSpan);
                            txtPendingAmount.setText(builder);
                        } else {
                            // With no positive discount, both labels are hidden and the full used
                            // credit, clamped at zero, becomes the payable amount.
                            edtWalletBalance.setVisibility(View.GONE);
                            txtPendingAmount.setVisibility(View.GONE);
                            fragment.creditTotalAmount = fragment.shop.getCreditUsed();
                            if (fragment.creditTotalAmount <= 0.0) {
                                fragment.creditTotalAmount = 0.0;
                            }
                        }
                        // The watcher gets the due field, the fragment and both labels, and it is
                        // attached only in the credit-enabled path.
                        edtDueAmount.addTextChangedListener(
                                new AmountTextWatcher(edtDueAmount, fragment, edtWalletBalance, txtPendingAmount));
                    }
                }

                // The pay button handler gets the due field, the fragment and the dialog, and it
                // is attached whether or not a discount applied.
                edtPayableAmount.setOnClickListener(
                        new PaymentClickListener(edtDueAmount, fragment, bottomSheetDialog));
                return;
            }
            default:
                fragment = this.fragment;
                // Any caseId outside 0 to 5 opens the support screen through the navigation
                // controller.
                NavHostFragment.findNavController(fragment)
                        .navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_recent_transactions_to_nav_support));
                return;
        }
    }
}
