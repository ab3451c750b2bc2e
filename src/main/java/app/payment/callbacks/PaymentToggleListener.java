package app.payment.callbacks;

import android.widget.CompoundButton;

import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

/**
 * Payment method radios of the payment screen. kind 0 is Google Pay, 1 PhonePe and 2 any other UPI
 * app; checking one records it as the chosen method and unchecks the other two. kind 3 is the wallet
 * check box of the bill details screen, which applies or removes the wallet.
 */
public final class PaymentToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentActivity activity;
    public final int kind;
    public final BillDetailsFragment fragment;

    public PaymentToggleListener(PaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.fragment = null;
    }

    public PaymentToggleListener(BillDetailsFragment fragment) {
        this.activity = null;
        this.kind = 3;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The wallet follows the box both ways.
        if (kind == 3) {
            fragment.toggleWallet(isChecked);
            return;
        }
        // Unchecking only happens through the branch below, so it needs no handling.
        if (!isChecked) {
            return;
        }
        switch (kind) {
            case 0:
                activity.paymentId = "GPAY";
                activity.phonePeRadio.setChecked(false);
                activity.otherRadio.setChecked(false);
                return;
            case 1:
                activity.paymentId = "PHONEPE";
                activity.googlePayRadio.setChecked(false);
                activity.otherRadio.setChecked(false);
                return;
            default:
                activity.paymentId = "UPI";
                activity.googlePayRadio.setChecked(false);
                activity.phonePeRadio.setChecked(false);
        }
    }
}
