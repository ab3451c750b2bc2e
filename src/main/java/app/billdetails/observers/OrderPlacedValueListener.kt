/*
 * Reads a minimum order value from a Firebase Realtime Database snapshot and decides what the
 * order-placed screen does next. A missing snapshot or a cancelled read shows a retry alert, and
 * an empty map returns with no alert. A cart total below the minimum shows an alert leading back
 * to the cart; otherwise the activity either fetches the order status or checks connectivity and
 * loads.
 */
package app.billdetails.observers

import android.view.View

import java.util.HashMap

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.ui.checkout.view.OrderPlacedActivity
import utils.CurrencyUtils

class OrderPlacedValueListener(private val activity: OrderPlacedActivity, private val cartTotal: Double) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists() && snapshot.value != null) {
            val value = snapshot.value as HashMap<String?, Any?>?
            if (value == null || value.isEmpty()) {
                return
            }
            // min_order_value is read as a Long and stored on the activity; with a minimum of 200,
            // a cartTotal of 199.5 shows the alert while 200.0 goes ahead.
            activity.minOrderValue = value["min_order_value"] as Long
            if (cartTotal < activity.minOrderValue!!) {
                activity.progressBar!!.visibility = View.GONE
                OrderPlacedActivity.showAlert(activity, "Minimum order amount!", "You must have a minimum order amount of " + activity.getString(R.string.symbol_rupee) + CurrencyUtils.formatAmount(
                        activity.minOrderValue!!) + " to place your order.", "Go to cart", true)
            } else {
                if (activity.fromPayNow!! && "release" != "debug") {
                    activity.fetchOrderStatus()
                } else {
                    activity.checkInternetAndLoad()
                }
            }
        } else {
            OrderPlacedActivity.showAlert(activity, "Something went wrong!", "Please try again", "Go Back", false)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        OrderPlacedActivity.showAlert(activity, "Something went wrong!", "Please try again", "Go Back", false)
    }

}
