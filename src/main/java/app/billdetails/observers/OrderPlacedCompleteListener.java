/*
 * Handles completion of the Play in-app review tasks for OrderPlacedActivity. Kind 0 receives the
 * review-info request. On success it launches the review flow through activity.loader and attaches
 * a kind 1 instance to that launch task. On failure it builds its own rating dialog. Kind 1, and
 * any value other than 0, logs how the flow ended and then calls onBackPressed, so leaving the
 * screen waits until the review flow completes.
 */
package app.billdetails.observers;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPlacedCompleteListener implements OnCompleteListener {
    /**
     * 0 for the review-info request, 1 for the launched review flow.
     */
    public final int kind;
    public final OrderPlacedActivity activity;

    public OrderPlacedCompleteListener(final OrderPlacedActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            default: {
                final OrderPlacedActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(task, "task1");
                // onBackPressed follows in both cases, so a failed review flow still leaves the
                // screen.
                if (task.isSuccessful()) {
                    Log.i("OrderPlacedActivity", "showRateApp: success");
                }
                else {
                    Log.e("OrderPlacedActivity", "showRateApp: failed", task.getException());
                }
                activity2.onBackPressed();
                return;
            }
            case 0: {
                final OrderPlacedActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful is true, because it throws for a
                    // failed task.
                    final Object e = task.getResult();
                    Intrinsics.checkNotNullExpressionValue(e, "task.result");
                    final ReviewInfo reviewInfo = (ReviewInfo)e;
                    final ReviewManager loader = activity.loader;
                    // loader must be set before the review-info request completes, or this throws
                    // NullPointerException.
                    Intrinsics.checkNotNull(loader);
                    Task launchTask;
                    launchTask = loader.launchReviewFlow(activity, reviewInfo);
                    Intrinsics.checkNotNullExpressionValue(launchTask, "reviewManager!!.launchReviewFlow(this, reviewInfo)");
                    // Chaining a kind 1 listener delays onBackPressed until the review flow
                    // reports completion.
                    launchTask.addOnCompleteListener(new OrderPlacedCompleteListener(activity, 1));
                }
                else {
                    // Fallback when task.isSuccessful() is false. Rate Now (kind 2) opens the store page,
                    // while Remind me later (kind 3) and No, Thanks (kind 4) both dismiss and go
                    // back.
                    final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
                    dialogBuilder.setTitle("Rate the app");
                    dialogBuilder.setMessage("If you are enjoying Shopfair app, please rate it on the Play Store. Thank you for your love.");
                    final OrderPlacedClickListener rateNow = new OrderPlacedClickListener(activity, 2);
                    dialogBuilder.setPositiveButton("Rate Now", rateNow);
                    final OrderPlacedClickListener remindLater = new OrderPlacedClickListener(activity, 3);
                    dialogBuilder.setNegativeButton("Remind me later", remindLater);
                    final OrderPlacedClickListener noThanks = new OrderPlacedClickListener(activity, 4);
                    dialogBuilder.setNeutralButton("No, Thanks", noThanks);
                    // The shared dismiss listener does nothing. Closing the dialog without
                    // pressing a button leaves the activity where it is; only the button listeners
                    // navigate.
                    dialogBuilder.setOnDismissListener(OrderPlacedDismissListener.INSTANCE);
                    final AlertDialog a2 = dialogBuilder.create();
                    // The show listener is attached before show() so that it fires for this first
                    // showing.
                    a2.setOnShowListener(new AlertDialogColorListener(a2, activity));
                    a2.show();
                }
                return;
            }
        }
    }
}
