/*
 * Failure callback for OrderPlacedActivity's Tasks. Both branches log the exception, dismiss the
 * loading dialog and set isProcessing back to false. Kind 0 also shows a toast. Any other kind
 * first hides the progress bar and opens an error dialog titled "Order failed!" with "Try Again"
 * and "Go Back" labels.
 */
package app.billdetails.observers;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.helpers.LoadingDialog;
import app.helpers.ToastUtils;
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class OrderPlacedFailureListener implements OnFailureListener {
    public final int kind;
    public final OrderPlacedActivity activity;

    public OrderPlacedFailureListener(final OrderPlacedActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Exception ex) {
        switch (this.kind) {
            default: {
                final OrderPlacedActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(ex, "e");
                final ProgressBar progressBar = activity2.progressBar;
                // A progressBar that was never assigned is skipped instead of causing a failure.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // The error dialog is requested before the loading dialog is dismissed below.
                activity2.showErrorDialog("Order failed!", "Please try again", "Try Again", "Go Back");
                final StringBuilder sb2 = new StringBuilder("onFailure: ");
                sb2.append(ex);
                final String string2 = sb2.toString();
                Intrinsics.checkNotNullParameter(string2, "message");
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("OrderPlacedActivity", string2);
                }
                LoadingDialog.dismissLoading(activity2);
                // Cleared last in both branches, after the UI has been updated.
                activity2.isProcessing = false;
                return;
            }
            case 0: {
                final OrderPlacedActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(ex, "e");
                final StringBuilder sb = new StringBuilder("onFailure: ");
                sb.append(ex);
                final String string = sb.toString();
                Intrinsics.checkNotNullParameter(string, "message");
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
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
