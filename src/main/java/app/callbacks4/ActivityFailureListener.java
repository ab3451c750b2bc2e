/*
 * Failure callback for tasks started from NewActivity, with kind choosing the reaction. Kind 0
 * answers a failure by resetting the balance text to a zero amount. Any other kind treats a failed
 * token update as non-fatal and still resumes the activity through continueAfterTokenUpdate.
 */
package app.callbacks4;

import android.util.Log;
import android.widget.TextView;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final int kind;
    public final NewActivity activity;

    @Override
    public final void onFailure(Exception exception)
    {
        switch(this.kind) {
            case 0: {
                NewActivity activity = this.activity;
                String message = "onFailure: " + exception;
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("network.dropshop.pachistaka.ui.home.view.NewActivity", message);
                }
                TextView balanceText = activity.balanceText;
                if (balanceText != null) {
                    // The balance text is reset so it does not keep an older amount; nothing
                    // happens when balanceText is null.
                    balanceText.setText("Balance: " + activity.getResources().getString(R.string.symbol_rupee) + "0.00");
                }
                return;
            }

            default: {
                NewActivity activity = this.activity;
                String message = "TOKEN ADDING " + exception;
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("FAILURE", message);
                }
                // This is the same call ActivityResultHandler's default kind makes on success, so
                // the flow goes on whether or not the token write worked.
                activity.continueAfterTokenUpdate();
                return;
            }
        }
    }


    /**
     * Both branches store the same activity, so kind changes only which onFailure branch runs.
     */
    public ActivityFailureListener(NewActivity activity, int kind) {
        super();
        this.kind = kind;
        switch(this.kind) {
            case 0: {

                this.activity = activity;
                return;
            }

            default: {

                this.activity = activity;
                return;
            }
        }
    }
}
