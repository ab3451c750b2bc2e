/*
 * Shows at most one non-cancelable loading dialog at a time, holding it in a static field, and
 * dismisses it on request.
 */
package app.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import network.dropshop.pachistaka.R;

public class LoadingDialog {

    public static Dialog loadingDialog;

    public static void showLoading(Activity activity, String title) {
        // While a dialog is up, a second call returns at once, so the new title is not shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        // A dialog cannot be attached to the window of a finishing or destroyed activity, so
        // nothing is shown in that case.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        loadingDialog = new Dialog(activity);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.setContentView(R.layout.dialog_loading);
        // Back presses and outside taps cannot close it; only dismissLoading does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        TextView titleText = loadingDialog.findViewById(R.id.txt_title);
        titleText.setText(title);
    }

    /**
     * The dialog is dismissed even while the activity finishes or is destroyed, so its window
     * does not leak and the next showLoading can show again.
     */
    public static void dismissLoading(Activity activity) {
        try {
            if (activity != null) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    // Clearing the field lets a later showLoading create a fresh dialog, possibly
                    // for a different activity.
                    loadingDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
