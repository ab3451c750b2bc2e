/*
 * Listens to snapshots of a Firestore document for NewActivity and calls onShopDataChanged
 * whenever a present document arrives without error. Both kinds run identical code, so kind only
 * tells instances apart. A missing or null document logs one line and changes nothing.
 */
package app.callbacks4;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;

import network.dropshop.pachistaka.ui.home.view.NewActivity;

public final class ShopDocumentListener implements com.google.firebase.firestore.EventListener {

    public final int kind;
    public final NewActivity activity;

    @Override
    public final void onEvent(Object snapshot, FirebaseFirestoreException e) {
        switch(this.kind) {
            case 0: {
                NewActivity activity = this.activity;
                // The cast comes before the error check. A null snapshot casts to null without
                // throwing, and the null check below handles it.
                DocumentSnapshot document = (DocumentSnapshot) snapshot;
                // A non-null error drops the event with no log and no call. onShopDataChanged runs
                // only for an error-free, non-null document that passes exists().
                if (e == null) {
                    if (document != null && document.exists()) {
                        Log.e("Shop", "data");
                        activity.onShopDataChanged();
                    } else {
                        Log.e("Shop", "Current data: null");
                    }
                }
                return;
            }
            // Same steps as kind 0, line for line.
            default: {
                NewActivity activity = this.activity;
                DocumentSnapshot document = (DocumentSnapshot) snapshot;
                if (e == null) {
                    if (document != null && document.exists()) {
                        Log.e("Shop", "data");
                        activity.onShopDataChanged();
                    } else {
                        Log.e("Shop", "Current data: null");
                    }
                }
                return;
            }
        }
    }


    /**
     * Each branch stores the activity in the same way.
     */
    public ShopDocumentListener(NewActivity activity, int kind)
    {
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
