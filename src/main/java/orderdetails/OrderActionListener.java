/*
 * Handles taps on the order details screen for the return button, pay-now button, return policy
 * link and invoice link, each matched by view id and acting on the same Order. Return and policy
 * taps navigate through the fragment's NavController, and the invoice tap hands the link to
 * another app. Pay-now first reads the shop document keyed by the fragment's userId, then builds a
 * bottom sheet. The sheet stores its views and starting amounts in fields of the fragment, which
 * is also passed to the wallet toggle and pay button listeners, so those fields are set before the
 * listeners are attached and before applyCoupon runs.
 */
package orderdetails;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.billdetails.observers.PaymentClickListener;
import app.util.AppUtils;

import app.orders2.OrderDetailsAdapter.OrderDetailsHost;
import app.orders2.OrderStatusAdapter.StatusClickListener;
import app.orders2.ReturnOrderAdapter.ReturnActionListener;
import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.Policy;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

public final class OrderActionListener implements OrderDetailsHost, ReturnActionListener, StatusClickListener {
    public final OrderDetailsFrag fragment;

    public void onOrderAction(View view, Order order) {
        if (view.getId() == R.id.btnReturn) {
            try {
                // An order that already has return ids goes to the fragment's own return handling;
                // a null or empty list opens the return screen with the order as its argument.
                if (order.getReturnIds() != null && order.getReturnIds().size() > 0) {
                    this.fragment.handleReturn(order);
                } else {
                    NavHostFragment.findNavController(this.fragment).navigate(OrderNavDirections.actionToReturn(order));
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Pay now: the pay-now sheet, once the shop's wallet balance is read.
        if (view.getId() == R.id.btnPayNow) {
            // The success listener runs on the main thread, so the sheet is built on the UI
            // thread. Only a success listener is attached, so a failed read shows nothing. A
            // missing walletBalance field arrives as null.
            AppUtils.getShopsRef().document(this.fragment.userId).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                    shop -> showPayNowSheet(order, shop.getDouble("walletBalance")));
        }
        if (view.getId() == R.id.txtViewReturnPolicy) {
            try {
                NavController controller = NavHostFragment.findNavController(this.fragment);
                Policy policy = this.fragment.policy;
                // Throws when no return policy has been stored on the fragment; the catch prints
                // the error and the tap does nothing.
                Intrinsics.checkNotNull(policy);
                controller.navigate(new OrderNavDirections.ActionNavOrderDetailsToNavPolicyWeb(policy));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Invoice: the order's invoice link opens in the app that shows it, as the app's other links do.
        if (view.getId() == R.id.txtDownloadInvoice) {
            try {
                // If no app can open the link, or starting the activity fails, the catch prints
                // the error and the screen stays as it is.
                this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.getInvoice())));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Pay now: the due-amount sheet for the order (amount, wallet box, coupon and payable lines),
     * once the shop's wallet balance is read. The pay button decides between wallet and gateway.
     */
    public void showPayNowSheet(Order order, Double walletBalance) {
        BottomSheetDialog sheet = new BottomSheetDialog(this.fragment.requireContext());
        sheet.setContentView(R.layout.bottom_sheet_due_amount);
        this.fragment.amountInput = sheet.findViewById(R.id.edtDueAmount);
        this.fragment.walletCheckBox = sheet.findViewById(R.id.wallet_order_view);
        this.fragment.couponText = sheet.findViewById(R.id.txtDiscountVal);
        this.fragment.payableText = sheet.findViewById(R.id.txtPendingAmount);
        // The amount still owed leaves out credit already requested: pending 500 and credit
        // requested 120 give 380, shown in the input as "380.00".
        double due = order.getPendingAmount() - order.getCreditRequested();
        double wallet = walletBalance != null ? walletBalance : 0.0;
        this.fragment.dueAmount = due;
        // Wallet use starts at zero each time the sheet opens, so a choice made in an earlier
        // sheet does not carry over.
        this.fragment.walletAmount = 0.0;
        this.fragment.amountInput.setText(String.format("%.2f", due));
        this.fragment.walletCheckBox.setText("Use wallet balance: " + this.fragment.getString(R.string.symbol_rupee) + String.format("%.2f", wallet));
        this.fragment.walletCheckBox.setOnCheckedChangeListener(new WalletToggleListener(this.fragment, wallet));
        this.fragment.couponText.setVisibility(View.GONE);
        this.fragment.payableText.setVisibility(View.GONE);
        this.fragment.applyCoupon();
        sheet.findViewById(R.id.btnPay).setOnClickListener(new PaymentClickListener(sheet, this.fragment, order));
        sheet.show();
    }

    public OrderActionListener(OrderDetailsFrag fragment, int type) {
        this.fragment = fragment;
    }
}
