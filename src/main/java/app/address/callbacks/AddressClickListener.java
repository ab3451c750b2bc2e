/*
 * Handles the two taps of the add-address screen, chosen by kind: kind 0 closes the activity, and
 * any other kind checks the picked address before continuing. The check needs a stored first shop
 * id, a non-null activity.address, and address text that is non-empty after trimming and differs
 * from the map placeholder. When the pincode is serviceable, a confirmation sheet is shown, and
 * its button, through ClickHandler kind 0, dismisses the sheet and calls refreshAuthToken;
 * otherwise refreshAuthToken is called at once.
 */
package app.address.callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.helpers.ToastUtils;

import app.prefs.SharedPrefs;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.address.AddAddressActivity;

public final class AddressClickListener implements View.OnClickListener {


    public final AddAddressActivity activity;
    /**
     * 0 selects finishing the activity; every other value selects the address check in onClick.
     */
    public final int kind;


    public AddressClickListener(AddAddressActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddAddressActivity activity;
        switch (this.kind) {
            case 0: {
                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }

            // Each failed check ends in a toast; the two continuing branches return early so the
            // toast at the end is skipped.
            default: {

                activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String shopId = SharedPrefs.getFirstShopId(activity);
                if (shopId == null) {
                    ToastUtils.showStyledToast(activity, "Something is not right!", 0);
                } else {
                    if (activity.address != null) {
                        final TextView addressText_2 = activity.addressText;
                        String sequence = String.valueOf(addressText_2 != null ? addressText_2.getText() : null);

                        // Trim leading and trailing whitespace
                        int end = sequence.length() - 1;
                        // Hand-written trim: start moves forward past characters at or below the
                        // space character, then end moves back the same way; "  Main St " gives
                        // start 2, end 8 and "Main St". Empty text leaves end at -1 and yields "".
                        int start = 0;
                        boolean startFound = false;
                        while (start <= end) {
                            boolean isWhitespace = Intrinsics.compare(sequence.charAt(!startFound ? start : end), 32) <= 0;
                            if (!startFound) {
                                if (!isWhitespace) {
                                    startFound = true;
                                    continue;
                                }
                                start++;
                                continue;
                            }
                            if (!isWhitespace) {
                                break;
                            }
                            end--;
                        }
                        String trimmed = sequence.subSequence(start, end + 1).toString();

                        // The placeholder text is treated the same as an empty address.
                        if (trimmed != null && trimmed.length() > 0 && !Intrinsics.areEqual(trimmed, "Move map to select a location")) {
                            if (activity.serviceable) {
                                // A new sheet is built on every tap, so repeated taps can each
                                // open one.
                                final BottomSheetDialog bottomSheetConfirmAddress = new BottomSheetDialog(activity);
                                bottomSheetConfirmAddress.setContentView(R.layout.bottom_sheet_confirm_address);
                                final Button confirmButton = (MaterialButton) bottomSheetConfirmAddress.findViewById(R.id.btnConfirm);
                                if (confirmButton != null) {
                                    confirmButton.setEnabled(true);
                                }
                                if (confirmButton != null) {
                                    confirmButton.setOnClickListener(new ClickHandler(bottomSheetConfirmAddress, activity));
                                }
                                // No dialog is shown for an activity that is already finishing.
                                if (!activity.isFinishing()) {
                                    bottomSheetConfirmAddress.show();
                                }
                                return;
                            }
                            activity.refreshAuthToken();
                            return;
                        }
                    }
                    ToastUtils.showStyledToast(activity, "Couldn't find your address! Please try again.", 1);
                }
                break;
            }
        }
    }
}
