/*
 * Compares a Realtime Database snapshot of pincodes with one pincode for NewActivity. It caches
 * the child keys as a comma-separated string in the MISC preferences. It then opens
 * NonServiceableActivity and finishes NewActivity when the snapshot has no child named after the
 * pincode.
 */
package app.callbacks4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.home.view.NonServiceableActivity;

public final class PincodeServiceListener implements com.google.firebase.database.ValueEventListener {

    public final NewActivity activity;
    public final String pincode;

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        StringBuilder pincodes = new StringBuilder();

        if(dataSnapshot.exists()) {
            // collect the keys of all children
            for (Object child : dataSnapshot.getChildren()) {
                pincodes.append(((com.google.firebase.database.DataSnapshot) child).getKey()).append(",");
            }
        }

        // The length check keeps the substring below from running on an empty builder, where
        // length - 1 would be -1.
        if (pincodes.length() > 0) {
            String key = "serviceable_pincodes";
            String value = pincodes.toString();
            // This drops the trailing comma. For example, keys a and b build "a,b," and store
            // "a,b".
            String serviceablePincodes = value.substring(0, value.toString().length() - 1);
            SharedPreferences.Editor editor = activity.getSharedPreferences("MISC", 0).edit();
            editor.putString(key, serviceablePincodes);
            // apply writes in the background. When there are no children, the stored list keeps
            // its earlier value.
            editor.apply();
        }

        // This runs even when exists() failed. The pincode travels under the extra key "pin code".
        if(!dataSnapshot.hasChild(pincode)) {
            activity.startActivity((new Intent(activity, NonServiceableActivity.class)).putExtra("pin code", pincode));
            activity.finish();
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        // A cancelled read only logs a warning, and the activity stays open.
        Log.w("network.dropshop.pachistaka.ui.home.view.NewActivity", "Failed to read value.", error.toException());
    }

    public PincodeServiceListener(NewActivity activity, String pincode) {
        super();
        this.activity = activity;
        this.pincode = pincode;
    }
}
