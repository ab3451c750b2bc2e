/*
 * Handles a Realtime Database read of the node that holds min_order_value. If the cart amount is
 * below the fetched limit, an alert is shown. Otherwise the shop's pin code is checked against the
 * serviceable list cached in preferences. When that cache is empty, the serviceable_pincodes node
 * is read once through PinCodeValueListener. A local check reports its result to
 * cartFragment.onPinCodeChecked. While the activity is attached, every alert path, the empty-map
 * path and the cancelled path dismiss the loading dialog.
 */
package app.billdetails.observers

import android.util.Log
import network.dropshop.pachistaka.BuildConfig
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.ui.checkout.view.CartFragment
import app.helpers.AppLogger
import app.helpers.LoadingDialog
import app.prefs.SharedPrefs
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import utils.CurrencyUtils

/**
 * minOrderValue is the amount compared against the fetched limit, not the limit itself.
 */
class MinOrderValueListener(
    private val minOrderValue: Double,
    private val cartFragment: CartFragment
) : ValueEventListener {
    override fun onDataChange(apiResponse: DataSnapshot) {
        // A missing node or a null value falls through without dismissing the dialog and without
        // logging.
        if (apiResponse.exists() && apiResponse.getValue() != null) {
            // A node that holds a plain value instead of children makes this cast throw.
            val data = apiResponse.getValue() as HashMap<String, Any>?
            if (data != null && !data.isEmpty()) {
                // A missing value means no minimum, as the order server treats it.
                val limit = (data["min_order_value"] as? Number)?.toDouble() ?: 0.0
                val message = "creditLimit ${data["min_order_value"]}"
                // Only local and staging builds write the raw value to logcat.
                if (BuildConfig.BUILD_TYPE == "local" || BuildConfig.BUILD_TYPE == "staging") {
                    Log.e("CREDIT_LIMIT", message)
                }
                AppLogger.logAppEvent("CART", "2", "Minimum order value : $minOrderValue")

                // Example: a minOrderValue of 180.0 against a limit of 200.0 shows the alert,
                // while exactly 200.0 passes.
                if (minOrderValue < limit) {
                    val activity = cartFragment.activity
                    if (activity != null) {
                        LoadingDialog.dismissLoading(activity)
                        val dialogTitle = "Minimum order amount!"
                        val dialogBody = "You must have a minimum order amount of " + activity.getString(R.string.symbol_rupee) + CurrencyUtils.formatAmount(limit.toDouble()) + " to place your order."
                        cartFragment.showAlertDialog(dialogTitle, dialogBody, "OKAY", null, null, activity)
                    }
                } else {
                    val shopPincode = SharedPrefs.getShopPincode(cartFragment.activity)
                    if (shopPincode != null && shopPincode.length > 0) {
                        AppLogger.logAppEvent("CART", "2", "PinCode is not empty")
                        // Anything thrown while reading preferences, parsing the list or running
                        // onPinCodeChecked ends in the generic alert.
                        try {
                            val serviceablePinCodes: String = SharedPrefs.getMiscString(cartFragment.requireContext(), "serviceable_pincodes")
                            // Empty pieces are dropped but none are trimmed, so "11,,22," yields
                            // two codes while " 22" would not match. An empty preference yields an
                            // empty list, which leads to the database read.
                            val pinCodes: List<String> = listOf(*serviceablePinCodes.split(",").filter { it.isNotEmpty() }.toTypedArray())
                            if (pinCodes.isNotEmpty()) {
                                // The match is an exact string comparison with the saved pin code.
                                cartFragment.onPinCodeChecked(pinCodes.contains(shopPincode))
                            } else {
                                // The loading dialog stays up here, and PinCodeValueListener
                                // continues from the fetched list.
                                val configTask: DatabaseReference = FirebaseDatabase.getInstance().getReference("serviceable_pincodes")
                                AppLogger.logAppEvent("CART", "3", "Checking pinCode serviceability")
                                configTask.addListenerForSingleValueEvent(PinCodeValueListener(shopPincode, cartFragment))
                            }
                        } catch (e: Exception) {
                            val activity = cartFragment.activity
                            if (activity != null) {
                                LoadingDialog.dismissLoading(activity)
                                cartFragment.showAlertDialog("Something went wrong!", "Please Try Again", "OKAY", null, null, activity)
                            }
                            e.printStackTrace()
                        }
                    } else {
                        AppLogger.logAppEvent("CART", "2", "Invalid pinCode")
                        val activity = cartFragment.activity
                        if (activity != null) {
                            LoadingDialog.dismissLoading(activity)
                            cartFragment.showAlertDialog("Invalid pin code!", "To serve you better, please add valid pinCode.", "OKAY", null, null, activity)
                        }
                    }
                }
            } else {
                val activity = cartFragment.activity
                if (activity != null) {
                    LoadingDialog.dismissLoading(activity)
                }
                AppLogger.logAppEvent("CART", "2", "Minimum order amount hashmap is empty")
            }
        }
    }

    /**
     * The failure is only logged; unlike the alert paths, no message is shown to the user.
     */
    override fun onCancelled(errorResponse: DatabaseError) {
        val activity = cartFragment.activity
        if (activity != null) {
            LoadingDialog.dismissLoading(activity)
        }
        AppLogger.logAppEvent("CART", "2", "Failed to fetch minimum order amount limit: ${errorResponse.message}")
    }
}
