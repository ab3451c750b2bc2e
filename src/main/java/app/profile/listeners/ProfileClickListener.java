/*
 * Handles a button press in one of two profile dialogs, chosen by the action code given at
 * construction. Action 0 saves the profile through the fragment with its saved phone and shop id.
 * Any other value navigates one step up the fragment's navigation stack.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.ui.profile.view.ProfileFragment;

public final class ProfileClickListener implements DialogInterface.OnClickListener{

    public final ProfileFragment fragment;
    public final int action;

    public ProfileClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                ProfileClickListener.onMobileDialogClick(fragment, dialogInterface, i);
                break;
            default:
                ProfileClickListener.onNameDialogClick(fragment, dialogInterface, i);
                break;
        }
    }
    /**
     * The pressed button is ignored, so any button wired to this listener triggers the save.
     */
    private static final void onMobileDialogClick(ProfileFragment fragment, DialogInterface dialogInterface, int whichButton) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.saveProfile(false, null, fragment.savedPhone, fragment.shopId, null, null);
    }
    private static final void onNameDialogClick(ProfileFragment fragment, DialogInterface dialogInterface, int whichButton) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            // Any exception from finding the controller or navigating is caught and dropped,
            // leaving the press with no effect.
            NavHostFragment.findNavController(fragment).navigateUp();
        } catch (Exception unused) {
        }
    }
}
