/*
 * Colors the positive and negative buttons of an AlertDialog black once the dialog is shown,
 * reading the color through the fragment's context. It has to be the dialog's show listener
 * because AlertDialog.getButton returns buttons only after the dialog has been shown. Both
 * branches of the kind switch do the same work, so every kind value gives the same result.
 */
package app.billdetails.observers;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class AlertDialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Chooses the branch in onShow; each value currently behaves the same.
     */
    public final int kind;
    public final AlertDialog alertDialog;
    public final BillDetailsFragment fragment;

    public AlertDialogShowListener(final AlertDialog alertDialog, final BillDetailsFragment fragment,
                                   final int kind) {
        this.kind = kind;
        this.alertDialog = alertDialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        switch (this.kind) {
            default: {
                final AlertDialog alertDialog = this.alertDialog;
                final BillDetailsFragment fragment = this.fragment;
                // Throws NullPointerException if the listener was built with a null dialog or
                // fragment, before any button is touched.
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Button -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
                // getButton returns null for a button the dialog lacks, so the dialog needs both
                // buttons or setTextColor throws. requireContext throws IllegalStateException if
                // the fragment is detached.
                alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                return;
            }
            case 0: {
                final AlertDialog alertDialog = this.alertDialog;
                final BillDetailsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
                return;
            }
        }
    }
}
