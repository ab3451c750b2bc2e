/*
 * Recolors AlertDialog buttons black once a NewActivity dialog appears, with kind choosing the
 * dialog: 0 for choiceDialog, any other value for noticeDialog. The work is done in onShow because
 * getButton returns null until the dialog has been created.
 */
package app.callbacks4;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.home.view.NewActivity;

public final class NewActivityShowListener implements DialogInterface.OnShowListener {
    public final NewActivity activity;
    public final int kind;

    public NewActivityShowListener(NewActivity newActivity, int kind) {
        this.kind = kind;
        this.activity = newActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                NewActivity newActivity = this.activity;
                Intrinsics.checkNotNullParameter(newActivity, "this$0");
                AlertDialog dialog = newActivity.choiceDialog;
                Button button;
                // -1 is the positive button and -2, below, the negative one. A null dialog or a
                // null button skips that recolor.
                if (!(dialog == null || (button = dialog.getButton(-1)) == null)) {
                    button.setTextColor(ContextCompat.getColor(newActivity, R.color.black));
                }
                AlertDialog dialog2 = newActivity.choiceDialog;
                if (!(dialog2 == null || (button = dialog2.getButton(-2)) == null)) {
                    button.setTextColor(ContextCompat.getColor(newActivity, R.color.black));
                }
                return;
            default:
                NewActivity newActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(newActivity2, "this$0");
                // For noticeDialog only the positive button is recolored.
                AlertDialog dialog3 = newActivity2.noticeDialog;
                Button button2;
                if (!(dialog3 == null || (button2 = dialog3.getButton(-1)) == null)) {
                    button2.setTextColor(ContextCompat.getColor(newActivity2, R.color.black));
                }
                return;
        }
    }
}
