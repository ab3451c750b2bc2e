/*
 * Closes MyDocument's alert on any click, whatever button index arrives in which.
 */
package listeners;

import android.content.DialogInterface;

import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/** MyDocument's alert button: it only closes the alert. */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final MyDocument context;

    public DialogOkListener(MyDocument context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
