/*
 * Serves three bottom-sheet actions, chosen by the constructor overload. Kind 0 applies a product
 * list to RemovedProductAdapter and closes the sheet. Kind 1 pays for an order from
 * OrderDetailsFrag. Kind 2 handles a wallet payment from RecentTransactionsFragment. target and
 * data are untyped pairs cast back per kind. Kinds 1 and 2 both trim the typed amount by hand,
 * then branch on offer, coupon and credit state read directly from the fragment.
 */
package app.billdetails.observers;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.Objects;

import adapters.RemovedProductAdapter;
import app.callbacks.CheckoutListener;
import app.helpers.ToastUtils;
import network.dropshop.pachistaka.model.Offer;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.PaymentOfferAPI;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;
import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment;
import utils.CurrencyUtils;

public final class PaymentClickListener implements View.OnClickListener {
    /**
     * Only the three constructors set it, so it is always 0, 1 or 2; 2 is handled by the default
     * branch.
     */
    public final int kind;
    /**
     * For kind 2 the fragment is in data and the EditText in target, the reverse of kind 1's
     * fragment-in-target layout.
     */
    public final Object target;
    public final Object data;
    public final BottomSheetDialog bottomSheetDialog;

    /** Kind 0 — updates the removed-product adapter with the products and closes the sheet. */
    public PaymentClickListener(RemovedProductAdapter target, List data,
                                BottomSheetDialog bottomSheetDialog) {
        this.kind = 0;
        this.target = target;
        this.data = data;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    /** Kind 1 — the bottom-sheet variant of pay-now for an order. */
    public PaymentClickListener(BottomSheetDialog bottomSheetDialog,
                                OrderDetailsFrag target, Order data) {
        this.kind = 1;
        this.bottomSheetDialog = bottomSheetDialog;
        this.target = target;
        this.data = data;
    }

    /** Kind 2 — wallet payment. Reads the amount EditText, then either takes
     *  the wallet path (when ``offer != null && creditEnabled``) or falls
     *  through to ``payNow(amount, bottomSheetDialog)``. */
    public PaymentClickListener(EditText target, RecentTransactionsFragment data,
                                BottomSheetDialog bottomSheetDialog) {
        this.kind = 2;
        this.target = target;
        this.data = data;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RemovedProductAdapter removedProductAdapter = (RemovedProductAdapter) this.target;
                List products = (List) this.data;
                BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
                removedProductAdapter.updateProducts(products);
                bottomSheetDialog.dismiss();
                // Debug logging, only for local and staging builds
                if ("release".equals("local") || "release".equals("staging")) {
                    Log.e("PAY_ON_DELIVERY", "PAY_ON_DELIVERY ");
                }
                return;
            }
            case 1: {
                BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
                OrderDetailsFrag fragment = (OrderDetailsFrag) this.target;
                Order order = (Order) this.data;
                try {
                    // The sheet is closed before parsing, so it also closes when the amount turns
                    // out invalid.
                    bottomSheetDialog.dismiss();
                    EditText amountInput = fragment.amountInput;
                    // A missing input gives the text "null". That fails parseDouble below and ends
                    // in the catch with the "Invalid amount" toast.
                    String rawAmount = String.valueOf(amountInput != null ? amountInput.getText() : null);
                    // Trim whitespace and control characters from both ends
                    int end = rawAmount.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // Example: "  12.5\n" has length 7, so start moves from 0 past both spaces to
                    // 2, then end moves from 6 past '\n' to 5, leaving "12.5". Text that is all
                    // blanks pushes start past end and yields "".
                    while (start <= end) {
                        boolean isWhitespace = rawAmount.charAt(!startFound ? start : end) <= ' ';
                        if (startFound) {
                            if (!isWhitespace) {
                                break;
                            }
                            end--;
                        } else if (isWhitespace) {
                            start++;
                        } else {
                            startFound = true;
                        }
                    }
                    String trimmedAmount = rawAmount.subSequence(start, end + 1).toString();
                    // Throws NumberFormatException on "" or non-numeric text. The catch shows
                    // the "Invalid amount" toast.
                    double amount = Double.parseDouble(trimmedAmount);
                    // The order's orderId and id are separate values and both are passed on.
                    String orderId = order.getOrderId();
                    String id = order.getId();
                    // With an applicable coupon, a positive amount the wallet covers goes to
                    // refreshIdToken. Otherwise a positive couponDiscount opens the payment screen
                    // for payableAmount, not the typed amount. For example, with wallet 50, typed
                    // 80 and discount 10, the payment screen opens. With discount 0, the case
                    // falls through to the invalid-amount toast.
                    if (fragment.paymentOffer != null) {
                        if (fragment.couponApplicable) {
                            if (fragment.walletAmount >= amount && amount > 0.0) {
                                fragment.refreshIdToken(amount);
                                return;
                            }
                            if (fragment.couponDiscount > 0.0) {
                                bottomSheetDialog.dismiss();
                                Double payable = fragment.payableAmount;
                                // A null payableAmount throws here. The generic catch below only
                                // prints that, with no toast.
                                Objects.requireNonNull(payable);
                                double payableAmount = payable;
                                PaymentOfferAPI api = fragment.paymentOffer;
                                Offer offer;
                                String code;
                                if (api != null && (offer = api.getOffer()) != null) {
                                    code = offer.getCode();
                                } else {
                                    code = null;
                                }
                                // The discount goes through CurrencyUtils.formatTwoDecimalPlaces
                                // before it is passed as the credit amount, along with the current
                                // wallet balance.
                                Number creditAmount = CurrencyUtils.formatTwoDecimalPlaces(fragment.couponDiscount);
                                fragment.openPaymentScreen("ORDER_PAY_NOW", payableAmount, orderId, id, code,
                                        creditAmount.doubleValue(), fragment.walletAmount);
                                return;
                            }
                        } else if (amount > 0.0) {
                            if (fragment.walletAmount >= amount) {
                                fragment.refreshIdToken(amount);
                                return;
                            }
                            fragment.payFromBottomSheet(trimmedAmount, orderId, id, bottomSheetDialog);
                            return;
                        }
                    } else if (amount > 0.0) {
                        if (fragment.walletAmount >= amount) {
                            fragment.refreshIdToken(amount);
                            return;
                        }
                        fragment.payFromBottomSheet(trimmedAmount, orderId, id, bottomSheetDialog);
                        return;
                    }
                    // Reached for zero or negative amounts, and for the coupon case when neither
                    // the wallet nor a discount applies.
                    ToastUtils.showStyledToast(fragment.activity, "Invalid amount", 1);
                    return;
                } catch (NumberFormatException e) {
                    ToastUtils.showStyledToast(fragment.activity, "Invalid amount", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                EditText amountInput = (EditText) this.target;
                RecentTransactionsFragment fragment = (RecentTransactionsFragment) this.data;
                BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
                // Unlike kind 1, there is no null guard on the input, and the text is not parsed
                // here; payNow receives the trimmed string.
                String rawAmount = amountInput.getText().toString();
                // Trim whitespace and control characters from both ends
                int end = rawAmount.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    boolean isWhitespace = rawAmount.charAt(!startFound ? start : end) <= ' ';
                    if (startFound) {
                        if (!isWhitespace) {
                            break;
                        }
                        end--;
                    } else if (isWhitespace) {
                        start++;
                    } else {
                        startFound = true;
                    }
                }
                String trimmedAmount = rawAmount.subSequence(start, end + 1).toString();
                // Empty strings go in as the order id and offer-detail id of the wallet checkout
                // call.
                String walletPaidOrderId = "";
                String walletPaidPaymentOfferDetailId = "";
                if (fragment.offer == null || !fragment.creditEnabled) {
                    fragment.payNow(trimmedAmount, bottomSheetDialog);
                } else if (fragment.creditTotalAmount > 0.0) {
                    bottomSheetDialog.dismiss();
                    CheckoutListener checkoutListener = fragment.paymentListener;
                    // paymentListener and offer must be set on the fragment. A null here throws,
                    // and nothing in this branch catches it.
                    Objects.requireNonNull(checkoutListener);
                    double amount = fragment.creditTotalAmount;
                    Offer offer = fragment.offer;
                    Objects.requireNonNull(offer);
                    checkoutListener.onCheckoutConfirmed("WALLET_PAY_NOW", amount,
                            walletPaidOrderId, walletPaidPaymentOfferDetailId, offer.getCode(),
                            fragment.walletBalanceAmount, 0.0);
                } else {
                    ToastUtils.showStyledToast(fragment.activity, "Invalid amount", 1);
                }
            }
        }
    }
}
