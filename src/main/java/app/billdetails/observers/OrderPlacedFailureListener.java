package app.billdetails.observers;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;

/**
 * Failure handler for order calls. Both kinds dismiss the loading dialog and clear isProcessing.
 */
public final class OrderPlacedFailureListener implements s7.d_2 {
    public final int kind;
    public final OrderPlacedActivity activity;

    public OrderPlacedFailureListener(final OrderPlacedActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void a(final Exception ex) {
        switch (this.kind) {
            // Hides the progress bar only if it exists, then offers Try Again or Go Back through
            // an error dialog.
            default: {
                final OrderPlacedActivity activity2 = this.activity;
                rf.c_2.o(activity2, "this$0");
                rf.c_2.o(ex, "e");
                final ProgressBar progressBar = activity2.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                activity2.showErrorDialog("Order failed!", "Please try again", "Try Again", "Go Back");
                final StringBuilder sb2 = new StringBuilder("onFailure: ");
                sb2.append(ex);
                final String string2 = sb2.toString();
                rf.c_2.o(string2, "message");
                if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
                    Log.e("OrderPlacedActivity", string2);
                }
                LoadingDialog.dismissLoading(activity2);
                activity2.isProcessing = false;
                return;
            }
            // Kind 0 reports only through a toast and leaves the rest of the screen unchanged.
            case 0: {
                final OrderPlacedActivity activity = this.activity;
                rf.c_2.o(activity, "this$0");
                rf.c_2.o(ex, "e");
                final StringBuilder sb = new StringBuilder("onFailure: ");
                sb.append(ex);
                final String string = sb.toString();
                rf.c_2.o(string, "message");
                if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
                    Log.e("OrderPlacedActivity", string);
                }
                LoadingDialog.dismissLoading(activity);
                ToastUtils.showStyledToast(activity, "Something went wrong!", 1);
                activity.isProcessing = false;
                return;
            }
        }
    }
}
