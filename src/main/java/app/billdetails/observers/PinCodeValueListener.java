package app.billdetails.observers;

import android.app.Activity;
import android.util.Log;

import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import qa.ApiResponse;
import qa.ReadError;
import qa.ValueListener;
import app.richpush.RichPushParser;

/**
 * Reports to the cart whether the snapshot has a child named by key.
 */
public final class PinCodeValueListener implements ValueListener {
    public final CartFragment fragment;
    public final String key;

    public PinCodeValueListener(String pinCodeKey, CartFragment cartFragment) {
        this.key = pinCodeKey;
        this.fragment = cartFragment;
    }

    @Override
    public void onDataChange(ApiResponse dataSnapshot) {
        RichPushParser.requireNotNullParameter(dataSnapshot, "dataSnapshot");
        // Only the presence of the child is checked; its value is ignored.
        boolean hasPinCode = dataSnapshot.hasChild(this.key);
        CartFragment cartFragment = this.fragment;
        int defaultValue = CartFragment.DEFAULT_INT;
        cartFragment.onPinCodeChecked(hasPinCode);
    }

    @Override
    public void onCancelled(ReadError error) {
        RichPushParser.requireNotNullParameter(error, "error");
        Log.w("CartFrag", "Failed to read value.", error.toException());
        // The dialog is dismissed only when activity is set. The failure is logged either way.
        Activity activity = this.fragment.activity;
        if (activity != null) {
            LoadingDialog.dismissLoading(activity);
        }
        StringBuilder message = android.support.v4.media.e_2.a("Failed to fetch pinCode list : ");
        message.append(error.message);
        AppLogger.logAppEvent("CART", "3", message.toString());
    }
}
