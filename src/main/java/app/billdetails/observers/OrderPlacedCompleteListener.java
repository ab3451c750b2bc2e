package app.billdetails.observers;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;

import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;

/**
 * Completion handler for the review flow. Kind 0 handles the review info request, and any other
 * kind handles the end of the launched review.
 */
public final class OrderPlacedCompleteListener implements h9.a_2 {
    public final int kind;
    public final OrderPlacedActivity activity;

    public OrderPlacedCompleteListener(final OrderPlacedActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void d(h9.i_2 task) {
        switch (this.kind) {
            default: {
                final OrderPlacedActivity activity2 = this.activity;
                rf.c_2.o(activity2, "this$0");
                rf.c_2.o(task, "task1");
                // Both outcomes navigate back, so the screen closes whether or not the review flow
                // worked.
                if (task.f()) {
                    Log.i("OrderPlacedActivity", "showRateApp: success");
                }
                else {
                    Log.e("OrderPlacedActivity", "showRateApp: failed", task.d());
                }
                activity2.onBackPressed();
                return;
            }
            case 0: {
                final OrderPlacedActivity activity = this.activity;
                rf.c_2.o(activity, "this$0");
                rf.c_2.o(task, "task");
                if (task.f()) {
                    final Object e = task.e();
                    rf.c_2.n(e, "task.result");
                    final ReviewInfo reviewInfo = (ReviewInfo)e;
                    final wm.c_2 loader = activity.loader;
                    rf.c_2.m(loader);
                    h9.i_2 launchTask;
                    if (reviewInfo.b()) {
                        // Complete at once without opening the review screen.
                        launchTask = new h9.i_2<>();
                        launchTask.h(null);
                    }
                    else {
                        // The result receiver built around completion is what finishes launchTask.
                        // window_flags passes on this screen's current system UI visibility.
                        final Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", reviewInfo.a());
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        final h9.h_2 completion = new h9.h_2<>();
                        intent.putExtra("result_receiver", new zzc((Handler) loader.t, completion));
                        activity.startActivity(intent);
                        launchTask = completion.a;
                    }
                    rf.c_2.n(launchTask, "reviewManager!!.launchReviewFlow(this, reviewInfo)");
                    // Both branches chain the kind 1 listener, which logs the outcome and
                    // navigates back.
                    launchTask.a(new OrderPlacedCompleteListener(activity, 1));
                }
                else {
                    // Fallback when task.f() is false. Rate Now (kind 2) opens the store page,
                    // while Remind me later (kind 3) and No, Thanks (kind 4) both dismiss and go
                    // back.
                    final d8.b_2 dialogBuilder = new d8.b_2(activity);
                    final AlertController.AlertParams params = dialogBuilder.a;
                    params.e = "Rate the app";
                    params.g = "If you are enjoying Shopfair app, please rate it on the Play Store. Thank you for your love.";
                    final OrderPlacedClickListener rateNow = new OrderPlacedClickListener(activity, 2);
                    params.h = "Rate Now";
                    params.i = rateNow;
                    final OrderPlacedClickListener remindLater = new OrderPlacedClickListener(activity, 3);
                    params.j = "Remind me later";
                    params.k = remindLater;
                    final OrderPlacedClickListener noThanks = new OrderPlacedClickListener(activity, 4);
                    params.l = "No, Thanks";
                    params.m = noThanks;
                    params.o = OrderPlacedDismissListener.INSTANCE;
                    final AlertDialog a2 = dialogBuilder.a();
                    // The show listener must be set before show(), because the buttons can only be
                    // tinted once the dialog is up.
                    a2.setOnShowListener(new AlertDialogColorListener(a2, activity));
                    a2.show();
                }
                return;
            }
        }
    }
}
