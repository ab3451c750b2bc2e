package orderdetails;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import compat.ColorCompat;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

import app.richpush.RichPushParser;

/**
 * Listener for dialog show events in OrderDetailsFrag
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * This stored dialog is the one recoloured, not the dialog passed to onShow.
     */
    public final androidx.appcompat.app.b_2 alertDialog;
    public final OrderDetailsFrag fragment;
    public final int mode;

    public DialogShowListener(androidx.appcompat.app.b_2 alertDialog, OrderDetailsFrag fragment, int mode) {
        this.alertDialog = alertDialog;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Both modes recolour the same two views black. The mode only mirrors the numbering used
        // by OrderDialogClickListener.
        switch (mode) {
            case 0: // Cancel order dialog
                {
                    androidx.appcompat.app.b_2 shownDialog = alertDialog;
                    Fragment owner = fragment;

                    RichPushParser.requireNotNullParameter(shownDialog, "$alertDialog");
                    RichPushParser.requireNotNullParameter(owner, "this$0");
                    // requireContext throws if the fragment is no longer attached when the dialog
                    // appears.
                    shownDialog.d(-1).setTextColor(ColorCompat.getColor(owner.requireContext(), R.color.black));
                    shownDialog.d(-2).setTextColor(ColorCompat.getColor(owner.requireContext(), R.color.black));
                }
                break;
            default: // Contact support dialog
                {
                    androidx.appcompat.app.b_2 shownDialog = alertDialog;
                    Fragment owner = fragment;

                    RichPushParser.requireNotNullParameter(shownDialog, "$alertDialog");
                    RichPushParser.requireNotNullParameter(owner, "this$0");
                    shownDialog.d(-1).setTextColor(ColorCompat.getColor(owner.requireContext(), R.color.black));
                    shownDialog.d(-2).setTextColor(ColorCompat.getColor(owner.requireContext(), R.color.black));
                }
                break;
        }
    }
}
