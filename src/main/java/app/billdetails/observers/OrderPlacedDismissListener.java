package app.billdetails.observers;

import android.content.DialogInterface;

public final class OrderPlacedDismissListener implements DialogInterface.OnDismissListener {
    /**
     * One shared instance serves every dialog, since the listener keeps no state.
     */
    public static final OrderPlacedDismissListener INSTANCE = new OrderPlacedDismissListener();

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // Dismissing the rating dialog needs no further handling.
    }
}
