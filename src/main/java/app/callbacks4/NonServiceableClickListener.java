package app.callbacks4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prefs.SharedPrefs;

import java.util.HashMap;
import java.util.concurrent.Executor;

import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.home.view.NonServiceableActivity;

import s7.v_2;

import app.util.FirestoreRefs;

/**
 * Kind 0 returns to NewActivity. Any other kind writes a service request for this activity's
 * pincode.
 */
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
                // finish() removes this screen, so it is not left underneath the new NewActivity.
                activity.finish();
                return;
            }

            default: {
                NonServiceableActivity activity = this.activity;
                d3.n_2 batch = FirestoreRefs.batch();
                String retailerId = FirestoreRefs.getRetailerId();
                // The same requestId goes into the map and into o(), so the stored field always
                // equals that argument.
                String requestId = FirestoreRefs.colRefServiceRequests().n().e();
                HashMap map = new HashMap<>();
                map.put("requestId", requestId);
                map.put("retailerId", retailerId);
                map.put("shopId", SharedPrefs.getShopId(activity));
                map.put("phoneNumber", SharedPrefs.getPhoneNumber(activity));
                map.put("timestamp", nb.i_2.a);
                map.put("pincode", activity.pincode);
                batch.k(FirestoreRefs.colRefServiceRequests().o(requestId), map, nb.p_2.c);
                s7.g_2<Void> commitTask = batch.d();
                // On success the buttons switch to the requested state. A failure is only logged,
                // and the buttons stay as they were.
                NonServiceableVisibilityHandler onSuccess = new NonServiceableVisibilityHandler(activity, 0);
                v_2 task = (v_2) commitTask;
                Executor executor = s7.i_2.a;
                task.i(executor, onSuccess);
                task.f(executor, FailureLogger.nonServiceableFailure);
                return;
            }
        }
    }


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
