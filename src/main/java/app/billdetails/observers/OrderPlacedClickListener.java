/*
 * Dialog-button handler for OrderPlacedActivity whose kind value chooses the action. Kind 0 shows
 * the progress bar and calls checkInternetAndLoad. Kind 1 clears isProcessing and goes back. Kind
 * 2 goes back and then opens a store link. Kind 3 and any other value dismiss the dialog and go
 * back. The clicked button index is ignored, so each button needs its own instance.
 */
package app.billdetails.observers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPlacedClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OrderPlacedActivity activity;

    public OrderPlacedClickListener(final OrderPlacedActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            default: {
                final OrderPlacedActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                activity.onBackPressed();
                return;
            }
            case 3: {
                final OrderPlacedActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                activity2.onBackPressed();
                return;
            }
            case 2: {
                final OrderPlacedActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.onBackPressed();
                try {
                    activity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=YOUR_APP_ID")));
                } catch (ActivityNotFoundException e) {
                    // No app can handle the link; the back navigation has already happened.
                }
                return;
            }
            case 1: {
                final OrderPlacedActivity activity4 = this.activity;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                // isProcessing is reset before leaving; kind 0 leaves the flag unchanged.
                activity4.isProcessing = false;
                activity4.onBackPressed();
                return;
            }
            case 0: {
                final OrderPlacedActivity activity5 = this.activity;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                final ProgressBar progressBar = activity5.progressBar;
                // Throws NullPointerException if progressBar has not been assigned, before the
                // load starts.
                Intrinsics.checkNotNull(progressBar);
                progressBar.setVisibility(View.VISIBLE);
                // The spinner is made visible first so that it shows while checkInternetAndLoad
                // runs.
                activity5.checkInternetAndLoad();
                return;
            }
        }
    }
}
