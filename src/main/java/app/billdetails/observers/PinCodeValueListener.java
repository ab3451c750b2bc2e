/*
 * Listens to a Firebase Realtime Database read for the cart screen and reports whether a pin code
 * is present. A successful read checks the snapshot for a child named by the captured key and
 * passes the answer to the fragment. A cancelled read logs the error, closes any loading dialog
 * and records an app event.
 */
package app.billdetails.observers;

import android.app.Activity;
import android.util.Log;

import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.jvm.internal.Intrinsics;

public final class PinCodeValueListener implements ValueEventListener {
    public final CartFragment fragment;
    public final String key;

    public PinCodeValueListener(String pinCodeKey, CartFragment cartFragment) {
        this.key = pinCodeKey;
        this.fragment = cartFragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // hasChild tests only that the child exists at the snapshot's location, not what value it
        // holds.
        boolean hasPinCode = dataSnapshot.hasChild(this.key);
        CartFragment cartFragment = this.fragment;
        int defaultValue = CartFragment.DEFAULT_INT;
        cartFragment.onPinCodeChecked(hasPinCode);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.w("CartFrag", "Failed to read value.", error.toException());
        Activity activity = this.fragment.activity;
        // The fragment's activity field can be null, so the dialog is dismissed only when an
        // activity is present.
        if (activity != null) {
            LoadingDialog.dismissLoading(activity);
        }
        StringBuilder message = new StringBuilder("Failed to fetch pinCode list : ");
        message.append(error.getMessage());
        // The event message is the fixed prefix followed by the database error text.
        AppLogger.logAppEvent("CART", "3", message.toString());
    }
}
