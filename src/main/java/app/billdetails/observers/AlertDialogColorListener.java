/*
 * Recolors an AlertDialog's buttons black once the dialog is shown, taking the color from
 * whichever screen or context built the dialog. Each constructor overload stores the dialog and
 * its owner and sets a kind tag from 0 to 4. onShow switches on that tag to cast the owner back
 * and pick the Context used to resolve the color. The buttons exist only after the dialog is
 * shown, which is why the work happens in an OnShowListener rather than at build time.
 */
package app.billdetails.observers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.orders.view.ReturnFragment;

public final class AlertDialogColorListener implements DialogInterface.OnShowListener {
    /**
     * Set only by the chosen constructor: 0 CartFragment, 1 OrderPlacedActivity, 2 NewActivity, 3
     * ReturnFragment, 4 any other Context.
     */
    public final int kind;
    public final AlertDialog alertDialog;
    /**
     * Held as Object and cast in onShow according to kind, so a kind must always be paired with
     * the owner type its constructor takes.
     */
    public final Object owner;

    public AlertDialogColorListener(
            AlertDialog alertDialog, CartFragment owner) {
        this.kind = 0;
        this.alertDialog = alertDialog;
        this.owner = owner;
    }

    public AlertDialogColorListener(
            AlertDialog alertDialog, OrderPlacedActivity owner) {
        this.kind = 1;
        this.alertDialog = alertDialog;
        this.owner = owner;
    }

    public AlertDialogColorListener(
            AlertDialog alertDialog, NewActivity owner) {
        this.kind = 2;
        this.alertDialog = alertDialog;
        this.owner = owner;
    }

    public AlertDialogColorListener(
            AlertDialog alertDialog, ReturnFragment owner) {
        this.kind = 3;
        this.alertDialog = alertDialog;
        this.owner = owner;
    }

    /**
     * Java picks the most specific overload, so only an argument whose static type is not one of
     * the four classes above gets kind 4.
     */
    public AlertDialogColorListener(
            AlertDialog alertDialog, Context owner) {
        this.kind = 4;
        this.alertDialog = alertDialog;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The dialogInterface argument is ignored; the stored alertDialog is the one recolored.
        switch (this.kind) {
            case 0: {
                CartFragment fragment = (CartFragment) this.owner;
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                this.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                this.alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                return;
            }
            case 1:
                OrderPlacedActivity it = (OrderPlacedActivity) this.owner;
                this.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(it, R.color.black));
                this.alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(it, R.color.black));
                // Kind 1 is the only case that also recolors the neutral button (-3).
                this.alertDialog.getButton(-3).setTextColor(ContextCompat.getColor(it, R.color.black));
                return;
            case 2: {
                NewActivity activity = (NewActivity) this.owner;
                this.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(activity, R.color.black));
                this.alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(activity, R.color.black));
                return;
            }
            case 3: {
                ReturnFragment fragment = (ReturnFragment) this.owner;
                this.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                this.alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                return;
            }
            // Handles kind 4 and any other tag value, treating the owner as a plain Context.
            default: {
                AlertDialog dialog = this.alertDialog;
                Context context = (Context) this.owner;
                dialog.getButton(-1).setTextColor(ContextCompat.getColor(context, R.color.black));
                dialog.getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }
    }
}
