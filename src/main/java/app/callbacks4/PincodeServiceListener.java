package app.callbacks4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import network.dropshop.pachistaka.ui.home.view.NewActivity;
import network.dropshop.pachistaka.ui.home.view.NonServiceableActivity;

/**
 * Checks the pincode against the listing. When it is not found, this screen is replaced by
 * NonServiceableActivity.
 */
public final class PincodeServiceListener implements qa.m_2 {

    public final NewActivity activity;
    public final String pincode;

    @Override
    public void a(qa.a_2 dataSnapshot) {
        StringBuilder pincodes = new StringBuilder();

        if(dataSnapshot.a()) {
            // collect the keys of all children
            for (Object child : dataSnapshot.b()) {
                pincodes.append(((qa.a_2) child).b.f()).append(",");
            }
        }

        if (pincodes.length() > 0) {
            String key = "serviceable_pincodes";
            String value = pincodes.toString();
            // Drops the trailing comma, e.g. "111,222," becomes "111,222". With no children the
            // stored list keeps its previous value.
            String serviceablePincodes = value.substring(0, value.toString().length() - 1);
            SharedPreferences.Editor editor = activity.getSharedPreferences("MISC", 0).edit();
            editor.putString(key, serviceablePincodes);
            editor.apply();
        }

        // This runs even when a() failed. The pincode travels under the extra key "pin code".
        if(!dataSnapshot.d(pincode)) {
            activity.startActivity((new Intent(activity, NonServiceableActivity.class)).putExtra("pin code", pincode));
            activity.finish();
        }
    }

    @Override
    public void b(qa.b_2 error) {
        // A read error is only logged, and the user stays on this screen.
        Log.w("network.dropshop.pachistaka.ui.home.view.NewActivity", "Failed to read value.", error.b());
    }

    public PincodeServiceListener(NewActivity activity, String pincode) {
        super();
        this.activity = activity;
        this.pincode = pincode;
    }
}
