/*
 * Switches NonServiceableActivity between its request and requested buttons after a task succeeds.
 * Kind 0 follows a committed request and always shows the requested state. Any other kind reads a
 * QuerySnapshot and shows the requested state only when the snapshot has at least one document;
 * otherwise it shows the request button.
 */
package app.callbacks4;

import android.widget.Button;

import network.dropshop.pachistaka.ui.home.view.NonServiceableActivity;

public final class NonServiceableVisibilityHandler implements com.google.android.gms.tasks.OnSuccessListener {

    public final int kind;
    public final NonServiceableActivity activity;

    @Override
    public final void onSuccess(Object it) {
        switch(this.kind) {
            case 0: {
                NonServiceableActivity activity = this.activity;
                Button requestButton = activity.requestButton;
                // 8 and 0 are View.GONE and View.VISIBLE. Neither button is null-checked, so both
                // must be bound before the task completes.
                requestButton.setVisibility(8);
                Button requestedButton = activity.requestedButton;
                requestedButton.setVisibility(0);
                return;
            }

            default: {
                NonServiceableActivity activity = this.activity;
                com.google.firebase.firestore.QuerySnapshot querySnapshot = (com.google.firebase.firestore.QuerySnapshot) it;
                // For example, a snapshot with 2 documents hides requestButton, while an empty
                // snapshot shows requestButton and hides requestedButton.
                if (querySnapshot.size() > 0) {
                    Button requestButton = activity.requestButton;
                    requestButton.setVisibility(8);
                    Button requestedButton = activity.requestedButton;
                    requestedButton.setVisibility(0);
                } else {
                    Button requestButton = activity.requestButton;
                    requestButton.setVisibility(0);
                    Button requestedButton = activity.requestedButton;
                    requestedButton.setVisibility(8);
                }
                return;
            }
        }
    }


    /**
     * kind is stored first, and both branches store the same activity.
     */
    public NonServiceableVisibilityHandler(NonServiceableActivity activity, int kind)
    {
        super();
        this.kind = kind;
        switch(this.kind) {
            case 0: {

                this.activity = activity;
                return;
            }

            default:
                this.activity = activity;
        }
    }
}
