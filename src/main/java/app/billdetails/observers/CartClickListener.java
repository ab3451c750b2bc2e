/*
 * Handles the clicks of several cart-screen controls in one listener, picking the action from the
 * kind passed in by the fragment. Kind 0 goes back, kind 1 opens the support WhatsApp link, kind 2
 * starts checkout, and any other kind opens the add-address screen. Checkout runs in a fixed
 * order: network check, then saved address, then a tap guard, then the order total and a single
 * read of the "config" node in Firebase Realtime Database, which MinOrderValueListener receives.
 * The listener reads and writes the fragment's fields directly (isFirstLoad, activity,
 * supportWhatsapp, activityResultLauncher).
 */
package app.billdetails.observers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.helpers.AppLogger;
import app.helpers.LoadingDialog;
import app.helpers.NetworkUtils;
import app.prefs.SharedPrefs;
import network.dropshop.pachistaka.ui.address.AddAddressActivity;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class CartClickListener implements View.OnClickListener {
    /**
     * 0 back, 1 WhatsApp support, 2 checkout, anything else add address.
     */
    public final int kind;
    public final CartFragment fragment;

    public CartClickListener(CartFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CartFragment fragment = this.fragment;
                // Delegates to the hosting activity's back handling.
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 1: {
                CartFragment fragment = this.fragment;
                // With no support WhatsApp link the tap does nothing.
                if (fragment.supportWhatsapp != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(fragment.supportWhatsapp));
                    fragment.startActivity(intent);
                }
                return;
            }
            case 2: {
                CartFragment fragment = this.fragment;
                // When offline, none of the checkout steps run; the else branch only shows the
                // no-internet dialog.
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    String address = SharedPrefs.getAddress(fragment.activity);
                    // A null or empty saved address takes the else branch and asks the user to add
                    // one.
                    if (address != null && address.length() > 0) {
                        // isFirstLoad works as a tap guard. The first tap clears it and the posted
                        // runnable sets it back after 1500 ms. For example, taps at 0 ms and 800
                        // ms start only one checkout, and a tap at 1600 ms starts another.
                        if (fragment.isFirstLoad) {
                            fragment.isFirstLoad = false;
                            AppLogger.logAppEvent("CART", "1", "Address is present");
                            // Re-enable checkout after a short delay to block repeated taps
                            new Handler().postDelayed(() -> fragment.isFirstLoad = true, 1500L);
                            // The total is computed before the asynchronous read, so the listener
                            // compares this snapshot against the config.
                            double cartTotal = fragment.calculateOrderValue();
                            try {
                                LoadingDialog.showLoading(fragment.activity, "Processing");
                                DatabaseReference configTask = FirebaseDatabase.getInstance().getReference("config");
                                AppLogger.logAppEvent("CART", "2", "Checking min cart value");
                                configTask.addListenerForSingleValueEvent(new MinOrderValueListener(cartTotal, fragment));
                            } catch (Exception e) {
                                Activity activity = fragment.activity;
                                if (activity != null) {
                                    LoadingDialog.dismissLoading(activity);
                                    fragment.showAlertDialog("Something went wrong!", "Please Try Again", "OKAY", null, null, activity);
                                }
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppLogger.logAppEvent("CART", "1", "Address not added");
                        Activity activity = fragment.activity;
                        if (activity != null) {
                            // Offers Add and Cancel; the "address" argument is passed through to
                            // showAlertDialog.
                            fragment.showAlertDialog("Please add delivery address", null, "Add", "Cancel", "address", activity);
                        }
                    }
                } else {
                    NetworkUtils.showNoInternetDialog(fragment.requireContext());
                }
                return;
            }
            // Any kind outside 0–2 launches AddAddressActivity through the fragment's result
            // launcher. If the launcher is null the tap does nothing.
            default: {
                CartFragment fragment = this.fragment;
                Intent intent = new Intent(fragment.getActivity(), AddAddressActivity.class);
                ActivityResultLauncher<Intent> addAddressLauncher = fragment.activityResultLauncher;
                if (addAddressLauncher != null) {
                    addAddressLauncher.launch(intent, null);
                }
                return;
            }
        }
    }
}
