/*
 * Colors both buttons of an order-details alert dialog black once the dialog appears, using the
 * owning fragment's context to resolve the color. OrderButtonClickListener builds one per dialog
 * and registers it with setOnShowListener before calling show.
 */
package orderdetails;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for dialog show events in OrderDetailsFrag
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog alertDialog;
    public final OrderDetailsFrag fragment;
    /**
     * Chooses the switch branch: 0 for the cancel-confirmation dialog, any other value for the
     * contact-support dialog; both branches apply the same colors.
     */
    public final int mode;

    public DialogShowListener(androidx.appcompat.app.AlertDialog alertDialog, OrderDetailsFrag fragment, int mode) {
        this.alertDialog = alertDialog;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Buttons are looked up here rather than at construction because an AlertDialog only
        // resolves its buttons once it is shown.
        switch (mode) {
            case 0: // Cancel order dialog
                {
                    androidx.appcompat.app.AlertDialog shownDialog = alertDialog;
                    Fragment owner = fragment;

                    Intrinsics.checkNotNullParameter(shownDialog, "$alertDialog");
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE;
                    // requireContext throws if the fragment is no longer attached when the dialog
                    // shows.
                    shownDialog.getButton(-1).setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.black));
                    shownDialog.getButton(-2).setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.black));
                }
                break;
            default: // Contact support dialog
                {
                    androidx.appcompat.app.AlertDialog shownDialog = alertDialog;
                    Fragment owner = fragment;

                    Intrinsics.checkNotNullParameter(shownDialog, "$alertDialog");
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    shownDialog.getButton(-1).setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.black));
                    shownDialog.getButton(-2).setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.black));
                }
                break;
        }
    }
}
