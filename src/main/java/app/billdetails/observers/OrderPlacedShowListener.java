/*
 * Show listener that colors the buttons of OrderPlacedActivity's current alertDialog black. Kind 0
 * colors only the positive button; every other kind colors the positive and negative buttons. It
 * reads the dialog from activity.alertDialog, not from the DialogInterface passed to onShow, so
 * that field must hold the dialog being shown.
 */
package app.billdetails.observers;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class OrderPlacedShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final OrderPlacedActivity activity;

    public OrderPlacedShowListener(final OrderPlacedActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        switch (this.kind) {
            default: {
                final OrderPlacedActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                final AlertDialog alertDialog2 = activity2.alertDialog;
                // Throws NullPointerException if alertDialog is null when the dialog appears. The
                // field is read again before the second button, so both reads must find the same
                // dialog.
                Intrinsics.checkNotNull(alertDialog2);
                alertDialog2.getButton(-1).setTextColor(ContextCompat.getColor(activity2, R.color.black));
                final AlertDialog alertDialog3 = activity2.alertDialog;
                Intrinsics.checkNotNull(alertDialog3);
                alertDialog3.getButton(-2).setTextColor(ContextCompat.getColor(activity2, R.color.black));
                return;
            }
            case 0: {
                final OrderPlacedActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                final AlertDialog alertDialog = activity3.alertDialog;
                Intrinsics.checkNotNull(alertDialog);
                // Only the positive button (-1) is colored, so a kind 0 dialog does not need a
                // negative button.
                alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(activity3, R.color.black));
                return;
            }
        }
    }
}
