/*
 * Recolors the positive and negative buttons black when a dialog is shown, reading the dialog from
 * a field of its owner rather than from the onShow argument. Kind 0 serves CartFragment and
 * null-checks the dialog and each button. Kind 1 serves PaymentActivity, with no null checks, and
 * resolves the color through Resources.
 */
package app.billdetails.observers;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import network.dropshop.pachistaka.ui.payment.view.PaymentActivity;

public final class DialogButtonColorListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object owner;

    public DialogButtonColorListener(CartFragment owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public DialogButtonColorListener(PaymentActivity owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                CartFragment context = (CartFragment) this.owner;
                // The field is read when the dialog is shown, so whatever dialog the fragment
                // holds at that moment is recolored. If the field is null, recoloring is skipped.
                AlertDialog activityMainBinding = context.dialog;
                if (activityMainBinding != null) {
                    final Button button = activityMainBinding.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (button != null) {
                        button.setTextColor(ContextCompat.getColor(context.requireContext(), R.color.black));
                    }
                }
                // The field is read again rather than reused, with its own null check.
                AlertDialog activityMainBinding2 = context.dialog;
                if (activityMainBinding2 != null) {
                    final Button button = activityMainBinding2.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (button != null) {
                        button.setTextColor(ContextCompat.getColor(context.requireContext(), R.color.black));
                    }
                }
                return;
            }
            default: {
                PaymentActivity it = (PaymentActivity) this.owner;
                // No null checks here: it.alertDialog must already be assigned when this listener
                // fires, or a NullPointerException follows.
                it.alertDialog.getButton(-1).setTextColor(it.getResources().getColor(R.color.black));
                it.alertDialog.getButton(-2).setTextColor(it.getResources().getColor(R.color.black));
            }
        }
    }
}
