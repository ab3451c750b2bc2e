/*
 * Click handler for NonServiceableActivity, chosen by kind. Kind 0 goes back to NewActivity with
 * the FromNonServiceable extra and finishes the current screen. Any other kind writes a service
 * request document in a Firestore batch. When the commit succeeds on the main thread,
 * NonServiceableVisibilityHandler swaps the request button for the requested one. A failed commit
 * goes to FailureLogger.nonServiceableFailure.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prefs.SharedPrefs;

import java.util.HashMap;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.home.view.NonServiceableActivity;

import com.google.android.gms.tasks.Task;

import app.util.AppUtils;

public final class NonServiceableClickListener implements View.OnClickListener {

    public final int kind;
    public final NonServiceableActivity activity;

    @Override
    public final void onClick(View it) {
        switch(this.kind) {
            case 0: {
                Activity activity = this.activity;
                Intent intent = new Intent(activity, NewActivity.class);
                intent.putExtra("FromNonServiceable", true);
                activity.startActivity(intent);
                // finish() comes after startActivity so this screen leaves the back stack and
                // pressing back does not return to it.
                activity.finish();
                return;
            }

            default: {
                NonServiceableActivity activity = this.activity;
                com.google.firebase.firestore.WriteBatch batch = AppUtils.newWriteBatch();
                String retailerId = AppUtils.getCurrentUserId();
                // The same requestId goes into the map and into document(), so the stored field always
                // equals that argument.
                String requestId = AppUtils.getServiceRequestsRef().document().getId();
                HashMap map = new HashMap<>();
                map.put("requestId", requestId);
                map.put("retailerId", retailerId);
                map.put("shopId", SharedPrefs.getShopId(activity));
                map.put("phoneNumber", SharedPrefs.getPhoneNumber(activity));
                map.put("timestamp", com.google.firebase.firestore.FieldValue.serverTimestamp());
                map.put("pincode", activity.pincode);
                // With merge(), repeating the set on the same id updates the listed fields and
                // keeps any other fields on that document.
                batch.set(AppUtils.getServiceRequestsRef().document(requestId), map, com.google.firebase.firestore.SetOptions.merge());
                com.google.android.gms.tasks.Task<Void> commitTask = batch.commit();
                NonServiceableVisibilityHandler onSuccess = new NonServiceableVisibilityHandler(activity, 0);
                Task task = commitTask;
                // Both listeners run on the main thread, which the success handler needs because
                // it changes button visibility.
                Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, onSuccess);
                task.addOnFailureListener(executor, FailureLogger.nonServiceableFailure);
                return;
            }
        }
    }


    /**
     * Both branches store the activity in the same way.
     */
    public NonServiceableClickListener(NonServiceableActivity activity, int kind)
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
