/*
 * Handles the result of a cart inventory check for a CartFragment, doing all of its UI work
 * through that fragment. On failure it closes the loading dialog and logs the error. On success it
 * stores the returned products on the fragment. If that list has entries, each matching cart item
 * is either deleted or reduced by one unit, and an out-of-stock sheet is shown. If the list is
 * empty, it reads the final amount from the screen and navigates to bill details with the cart
 * items.
 */
package app.billdetails.observers

import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import app.helpers.AppLogger
import app.helpers.LoadingDialog
import app.observers.CallbackObserver
import network.dropshop.pachistaka.BuildConfig
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.Inventory
import network.dropshop.pachistaka.ui.checkout.view.CartFragment
import network.dropshop.pachistaka.ui.checkout.view.CartFragmentDirections
import network.dropshop.pachistaka.utils.Constants

class InventoryObserver(private val cartFragment: CartFragment) : CallbackObserver<Any>() {


    /**
     * The dialog is dismissed first so a failed check does not leave the spinner up. Logcat output
     * appears only in local and staging builds, while the app event is always recorded.
     */
    override fun onError(e: Throwable) {
        LoadingDialog.dismissLoading(cartFragment.requireActivity())
        val errorString = "Inventory Observer onError: $e"
        if (BuildConfig.BUILD_TYPE == "local" || BuildConfig.BUILD_TYPE == "staging")
            Log.e("ERROR", errorString)

        AppLogger.logAppEvent(
            "CART",
            "4",
            "Checking inventory: failed : ${e.message}"
        )
    }

    override fun onSuccess(data: Any) {
        // Callers must pass an Inventory; the cast comes before the try, so any other type throws
        // a ClassCastException out of this method.
        val inventory = data as Inventory
        try {
            LoadingDialog.dismissLoading(cartFragment.requireActivity())
            // The response's list replaces the fragment's products. A non-empty list means some
            // cart items are short, and the list is reused for the out-of-stock sheet below.
            cartFragment.products = inventory.products
            AppLogger.logAppEvent(
                "CART",
                "4",
                "Checking inventory: success"
            )

            if (cartFragment.products != null && !(cartFragment.products.isNullOrEmpty())) {
                AppLogger.logAppEvent(
                    "CART",
                    "4",
                    "Checking inventory: inventory shortage: updating the cart"
                )
                Log.d(
                    "CartFrag",
                    "onCheckCondition: " + cartFragment.products!!.size
                )
                // Every returned product is compared with every cart item, matched by productId. A
                // pair is skipped when either id is null or the ids differ.
                for (i in cartFragment.products!!.indices) {
                    for (j in cartFragment.cartItems!!.indices) {
                        try {
                            if (cartFragment.cartItems!![j].productId == null) continue
                            if (cartFragment.products!![i].productId == null) continue
                            if (cartFragment.cartItems!![j].productId != cartFragment.products!![i].productId) continue

                            // A product flagged isRemove has its cart line deleted at position j,
                            // and continue skips the quantity decrease below.
                            if (cartFragment.products!![i].isRemove) {
                                CartFragment.deleteProduct(
                                    cartFragment,
                                    cartFragment.cartItems!![j],
                                    cartFragment.products!![i],
                                    j
                                )
                                continue
                            }
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                            continue
                        }
                        try {
                            // Any other matched item gets a MINUS quantity action through the
                            // fragment's listener. If that throws, the loading dialog is dismissed
                            // so the screen is not left blocked.
                            cartFragment.productListener.onCartItemRemoved(
                                Constants.QuantityAction.MINUS,
                                cartFragment.cartItems!![j],
                                cartFragment.products!![i],
                                j
                            )
                        } catch (e: Exception) {
                            try {
                                Log.d(
                                    "CartFrag",
                                    " onChangeQuantity: Exception " + e.message
                                )
                                LoadingDialog.dismissLoading(cartFragment.requireActivity())
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                AppLogger.logAppEvent(
                    "CART",
                    "4",
                    "Checking inventory: no inventory shortage"
                )
                //go to next
                // the part after the rupee symbol is the final amount
                val subString = cartFragment.binding.txtFinalValueAmtBottom.text.toString().trim().split(
                    cartFragment.requireActivity().getString(R.string.symbol_rupee)
                ).toTypedArray()
                // With no symbol in the text, the split yields a single element, so nothing is
                // logged and the user stays on the cart.
                if (subString.size > 1) {
                    try {
                        AppLogger.logAppEvent(
                            "CART",
                            "4",
                            "Checking inventory: go to next"
                        )
                        // The amount text is logged before the app navigates to bill details,
                        // passing the cart items as an array and null as the second argument. An
                        // IllegalStateException, such as requireParentFragment finding no parent,
                        // is caught and logged.
                        AppLogger.logAppEvent(
                            "CART",
                            "finalAmt",
                            subString[1]
                        )
                        (NavHostFragment.findNavController(
                            cartFragment.requireParentFragment()
                        )).navigate(
                            CartFragmentDirections.actionNavCartToBillDetails(
                                cartFragment.cartItems!!.toTypedArray(),
                                null
                            )
                        )
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        AppLogger.logAppEvent(
                            "CART",
                            "4",
                            "Checking inventory: go to next : catch block: ${e.message}"
                        )
                    }
                }
            }

            // This runs after either branch, so the sheet appears whenever the response listed any
            // products.
            if (cartFragment.products != null && cartFragment.products!!.isNotEmpty())
                CartFragment.showOutOfStockSheet(cartFragment, cartFragment.products)
        } catch (e: Exception) {
            // Any other exception on the success path is only printed, not passed on.
            e.printStackTrace()
        }
    }
}
