/*
 * Styles the positive and negative buttons of an AlertDialog as it is shown, giving both of them
 * the fragment's black color resource. The constructor captures the dialog, the owning
 * ProfileFragment and a type code. onShow dispatches on that code to one of two static handlers.
 * Code 0 selects the mobile-dialog handler and any other value selects the name-dialog handler,
 * and both handlers do the same work.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

public final class AlertShowListener implements DialogInterface.OnShowListener{

    public final AlertDialog alertDialog;
    public final ProfileFragment fragment;
    /**
     * 0 picks the mobile-dialog styling; every other value falls to the name-dialog branch.
     */
    public final int type;

    public AlertShowListener(AlertDialog alertDialog, ProfileFragment fragment, int type) {
        this.type = type;
        this.alertDialog = alertDialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (type) {
            case 0:
                AlertShowListener.onMobileDialogShow(alertDialog, fragment, dialogInterface);
                break;
            default:
                AlertShowListener.onNameDialogShow(alertDialog, fragment, dialogInterface);
                break;
        }
    }

    private static final void onMobileDialogShow(AlertDialog alertDialog, Fragment fragment, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Both buttons are used without a null check, so the dialog must be built with positive
        // and negative buttons before it is shown.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);


        // The color is read from the fragment's resources, so the fragment must still be attached
        // when the dialog shows.
        int blackColor = fragment.getResources().getColor(R.color.black);
        positiveButton.setTextColor(blackColor);
        negativeButton.setTextColor(blackColor);

    }

    private static final void onNameDialogShow(AlertDialog alertDialog, Fragment fragment, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);


        int blackColor = fragment.getResources().getColor(R.color.black);
        positiveButton.setTextColor(blackColor);
        negativeButton.setTextColor(blackColor);

    }
}
