/*
 * Handles a click on a dialog shown by the add-address screen, choosing the action by the mode
 * fixed at construction. Both branches dismiss the dialog first. Mode 0 then opens the system
 * application-details settings page for this app's package. Any other mode asks the screen's
 * location helper to request permissions.
 */
package app.address.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.helpers.LocationHelper;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.ui.address.AddAddressActivity;

public final class AddressDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AddAddressActivity owner;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 opens the app's system settings page; any other mode hands over to the location helper.
        switch (this.mode) {
            case 0:
                final Activity activity = this.owner;
                Intrinsics.checkNotNullParameter(activity, "");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package: URI built from the activity's own package name makes the settings
                // page open on this app.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            default:
                final AddAddressActivity addAddressActivity = this.owner;
                Intrinsics.checkNotNullParameter(addAddressActivity, "");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                LocationHelper locationHelper = addAddressActivity.locationHelper;
                // The screen's helper must be set before this branch runs, or checkNotNull throws.
                Intrinsics.checkNotNull(locationHelper);
                locationHelper.requestPermissions();
                return;
        }
    }

    public AddressDialogClickListener(AddAddressActivity addAddressActivity, int i) {
        this.mode = i;
        this.owner = addAddressActivity;
    }
}
