/*
 * An on-show listener paints the positive and negative buttons of an AlertDialog black, resolving
 * the colour through the activity's application context. It works at show time because AlertDialog
 * buttons exist only after the dialog is shown. All three kinds run the same code, so kind does
 * not change the result.
 */
package app.address.callbacks;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.address.AddAddressActivity;

public final class DialogColorizer implements DialogInterface.OnShowListener {

    public final AddAddressActivity activity;
    public final AlertDialog alertDialog;

    /**
     * Picks a switch branch; 0, 1 and any other value all behave identically.
     */
    public final int kind;

    public DialogColorizer(AlertDialog alertDialog, AddAddressActivity activity, final int kind) {
        this.kind = kind;
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AddAddressActivity activity;
        AlertDialog alertDialog;
        alertDialog = this.alertDialog;
        activity = this.activity;

        switch (this.kind) {
            case 0: {
                // These checks throw at once if the constructor received a null dialog or
                // activity.
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog needs both buttons: getButton returns null for a button that was
                // never set, and setTextColor would then throw a NullPointerException.
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // ContextCompat.getColor resolves the colour resource across API levels.
                positiveButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));

                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));

                break;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));

                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));

                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));

                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));

                break;
            }
        }
    }
}
