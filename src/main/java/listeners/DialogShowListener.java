/*
 * Recolours the alert's positive button once the dialog is shown, using the stored activity to
 * resolve the colour resource.
 */
package listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/** Colours the positive button of MyDocument's alert black once it shows. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MyDocument context;
    public final AlertDialog alertDialog;

    public DialogShowListener(MyDocument context, AlertDialog alertDialog) {
        this.context = context;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // An AlertDialog creates its buttons when it is shown, so getButton is called in onShow
        // rather than at build time.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.black));
    }
}
