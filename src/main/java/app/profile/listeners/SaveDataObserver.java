/*
 * Reacts to the result of a profile save. True closes the loading dialog and stores the retailer's
 * names and mobile in SharedPrefs. A non-empty email also goes into the "retailer" preferences,
 * and then the fragment is popped off the navigation stack. False closes the loading dialog and
 * shows a failure toast. The four strings are captured when the observer is created, so each save
 * request needs its own observer.
 */
package app.profile.listeners;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.helpers.LoadingDialog;
import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

/**
 * Observer that saves retailer info to SharedPrefs and navigates back on success.
 */
public final class SaveDataObserver implements Observer {

    public final ProfileFragment fragment;
    /**
     * Unlike the other strings, firstName is not null-checked and is passed on as is.
     */
    public final String firstName;
    public final String name;
    public final String mobileNo;
    public final String emailId;

    public SaveDataObserver(ProfileFragment fragment, String firstName, String name, String mobileNo, String emailId) {
        this.fragment = fragment;
        this.firstName = firstName;
        this.name = name;
        this.mobileNo = mobileNo;
        this.emailId = emailId;
    }

    @Override
    public final void onChanged(Object value) {
        ProfileFragment profileFragment = fragment;
        String ProfileFragmentTAG = ProfileFragment.TAG;

        String str2 = firstName;
        String str3 = name;
        String str4 = mobileNo;
        String str5 = emailId;
        // The observed value must be a Boolean. Any other type throws ClassCastException, and null
        // fails the check below.
        Boolean saveDataStatus = (Boolean) value;

        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        Intrinsics.checkNotNullParameter(str3, "$name");
        Intrinsics.checkNotNullParameter(str4, "$mobileNo");
        Intrinsics.checkNotNullParameter(str5, "$emailId");
        Intrinsics.checkNotNullExpressionValue(saveDataStatus, "saveDataStatus");

        if (saveDataStatus) {
            LoadingDialog.dismissLoading(profileFragment.requireActivity());
            // The fourth argument is the literal text "lastName", not a variable.
            SharedPrefs.saveRetailerInfo(profileFragment.activity, str2, str3, "lastName", str4);
            // An empty email is skipped, so any email stored earlier stays in place. Mode 0 is
            // MODE_PRIVATE.
            if (str5.length() > 0) {
                SharedPreferences.Editor edit = profileFragment.activity.getSharedPreferences("retailer", 0).edit();
                edit.putString("email", str5);
                // apply writes to disk in the background and does not report failure.
                edit.apply();
            }
            try {
                // findNavController throws if the fragment is not inside a navigation host. The
                // catch keeps that from undoing the save already recorded.
                NavHostFragment.findNavController(profileFragment).popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (Intrinsics.areEqual(saveDataStatus, Boolean.FALSE)) {
            LoadingDialog.dismissLoading(profileFragment.requireActivity());
            Toast.makeText(profileFragment.getContext(), "Fail To saveData", Toast.LENGTH_SHORT).show();
        }
    }
}
