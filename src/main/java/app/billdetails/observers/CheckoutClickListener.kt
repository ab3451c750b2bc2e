/*
 * Handles the tap that places an order from a checkout bottom sheet, in one of two variants set by
 * the private constructor. Both variants check the network, dismiss the sheet, attach any applied
 * offer to the fragment's selected discounts and add the payment-method discount. They then take a
 * new order ID and either start a token payment through createOrderWithToken or pass the totals to
 * billListener.onDiscountAppliedWithFee. Variant 1 also works out credit amounts and can stop at
 * an overdue dialog. The Ref holders are read only at tap time, so values written into them after
 * construction are the ones used.
 */
package app.billdetails.observers

import android.view.View
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.Discount
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment
import app.helpers.AppLogger
import app.helpers.NetworkUtils
import app.util.AppUtils

/**
 * The untyped fields are cast in onClick according to the variant, so a value of the wrong type
 * fails with a ClassCastException when the button is tapped, not at construction.
 */
class CheckoutClickListener private constructor(
    // 0: the payment source is known up front, 1: it is read from the sheet's radio buttons
    private val variant: Int,
    private val fragment: BillDetailsFragment,
    private val bottomSheet: BottomSheetDialog,
    // the source string for variant 0, the final amount without credit for variant 1
    private val sourceOrFinalAmount: Any,
    private val discountAmount: Ref.DoubleRef,
    // the final amount without credit for variant 0, the payable pair for variant 1
    private val amountRef: Ref.ObjectRef<*>
) : View.OnClickListener {

    /**
     * Variant 0. Only "PAY_NOW" and "POD" pick a payment discount; any other source skips it and
     * goes straight to onDiscountAppliedWithFee.
     */
    constructor(
        fragment: BillDetailsFragment,
        bottomSheet: BottomSheetDialog,
        source: String,
        discountAmount: Ref.DoubleRef,
        amountRef: Ref.ObjectRef<*>
    ) : this(0, fragment, bottomSheet, source, discountAmount, amountRef)

    /**
     * Variant 1. finalAmount goes into the slot that variant 0 uses for the source, and each tap
     * overwrites discountAmount from the payable pair.
     */
    constructor(
        fragment: BillDetailsFragment,
        bottomSheet: BottomSheetDialog,
        discountAmount: Ref.DoubleRef,
        amountRef: Ref.ObjectRef<*>,
        finalAmount: Ref.DoubleRef
    ) : this(1, fragment, bottomSheet, finalAmount, discountAmount, amountRef)

    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                val source = sourceOrFinalAmount as String
                // An offline tap changes nothing and leaves the sheet open; only the no-internet
                // dialog appears.
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    bottomSheet.dismiss()
                    // The sheet is already dismissed at this point, so with no bill listener the
                    // tap only closes the sheet.
                    if (fragment.billListener != null) {
                        // isProductsExcluded and fragment.selectedDiscounts are force-unwrapped, so an
                        // applied offer with either one null throws here.
                        if (fragment.mOffer != null && fragment.mOffer?.applied == true) {
                            // Each tap that reaches this point appends a new entry, and nothing in
                            // this listener removes earlier entries from selectedDiscounts.
                            val discount = Discount()
                            discount.code = fragment.mOffer?.code
                            discount.offerId = fragment.mOffer?.offerId
                            discount.value = fragment.couponAmount
                            discount.offerType = fragment.mOffer?.offerType
                            discount.isProductsExcluded = fragment.mOffer?.isProductsExcluded!!
                            fragment.selectedDiscounts!!.add(discount)
                        }
                        if (source == "PAY_NOW") {
                            // A discount of zero or less is skipped, so the payment object changes
                            // only when there is something to take off.
                            if (discountAmount.element > 0.0) {
                                fragment.addDiscount(fragment.payNowPayment, discountAmount.element)
                            }
                        } else if (source == "POD") {
                            if (discountAmount.element > 0.0) {
                                fragment.addDiscount(fragment.podPayment, discountAmount.element)
                            }
                        }
                        // The ID is taken before the branch, so both the payment path and the
                        // listener path carry it.
                        val orderId = AppUtils.getOrdersRef(fragment.hostActivity).document().id
                        // A pay-now total of zero or less starts no payment and falls through to
                        // the listener instead. The return stops the listener from also firing.
                        if (source == "PAY_NOW" && (amountRef.element as Number).toDouble() > 0.0) {
                            AppLogger.logAppEvent("PAY_NOW", null, "PAY_NOW_CONFIRM")
                            fragment.createOrderWithToken(orderId, (amountRef.element as Number).toDouble(), discountAmount.element, source)
                            return
                        }
                        // Variant 0 sends 0.0 as the new credit and leaves the fragment's credit
                        // amount unchanged.
                        fragment.billListener!!.onDiscountAppliedWithFee(
                            "CartFrag",
                            (amountRef.element as Number).toDouble(),
                            fragment.calculateOrderValue(),
                            0.0,
                            fragment.paymentMode,
                            orderId,
                            fragment.selectedDiscounts,
                            fragment.creditAmount,
                            fragment.walletBalance,
                            "",
                            0.0
                        )
                    }
                } else {
                    NetworkUtils.showNoInternetDialog(fragment.requireContext())
                }
            }
            else -> {
                val finalAmount = sourceOrFinalAmount as Ref.DoubleRef
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    bottomSheet.dismiss()
                    if (fragment.billListener != null) {
                        // The second part of the pair becomes this tap's discount. For example, a
                        // pair of (450.0, 50.0) sets discountAmount to 50.0 before it is compared
                        // with zero below.
                        discountAmount.element = ((amountRef.element as Pair<*, *>).second as Number).toDouble()
                        if (fragment.mOffer != null && fragment.mOffer?.applied == true) {
                            val discount = Discount()
                            discount.code = fragment.mOffer?.code
                            discount.offerId = fragment.mOffer?.offerId
                            discount.value = fragment.couponAmount
                            discount.offerType = fragment.mOffer?.offerType
                            discount.isProductsExcluded = fragment.mOffer?.isProductsExcluded!!
                            fragment.selectedDiscounts!!.add(discount)
                        }
                        // The buttons are looked up on every read, and the non-null assertion
                        // throws if the sheet lacks them. When neither is checked, as with a
                        // credit option, no payment discount is added.
                        if (bottomSheet.findViewById<RadioButton>(R.id.pay_now_radio_button)!!.isChecked) {
                            if (discountAmount.element > 0.0) {
                                fragment.addDiscount(fragment.payNowPayment, discountAmount.element)
                            }
                        } else if (bottomSheet.findViewById<RadioButton>(R.id.pay_on_delivery_radio_button)!!.isChecked) {
                            if (discountAmount.element > 0.0) {
                                fragment.addDiscount(fragment.podPayment, discountAmount.element)
                            }
                        }
                        val orderId = AppUtils.getOrdersRef(fragment.hostActivity).document().id
                        if (bottomSheet.findViewById<RadioButton>(R.id.pay_now_radio_button)!!.isChecked && finalAmount.element > 0.0) {
                            AppLogger.logAppEvent("PAY_NOW", null, "PAY_NOW_CONFIRM")
                            fragment.createOrderWithToken(orderId, finalAmount.element, discountAmount.element, "PAY_NOW")
                        } else {
                            // New credit used for this order, capped at the available amount
                            fragment.newCreditAmount = if (fragment.paymentMode == "CREDIT") {
                                // This keeps the smaller value. With finalAmount 800.0 and
                                // pendingAmount 500.0, 800 − 500 > 0 gives 500.0; with finalAmount
                                // 300.0 it gives 300.0.
                                if (finalAmount.element - fragment.pendingAmount > 0.0) fragment.pendingAmount else finalAmount.element
                            } else {
                                0.0
                            }
                            // An empty mode is handled as old credit and switched to "CREDIT"
                            // below. The order is held back only when both dues pass their
                            // thresholds: pendingPayable 31.0 with pendingCredit 10.0 goes
                            // through, because 10.0 is not above 10. On the early return the sheet
                            // is already dismissed and the discounts are already added, and they
                            // stay that way.
                            if (fragment.paymentMode == "") {
                                if (fragment.pendingPayable > 30.0 && fragment.pendingCredit > 10.0) {
                                    fragment.showOverdueDialog("Rs ${fragment.pendingCredit} is overdue, pay now to get this order on credit")
                                    return
                                }
                                fragment.paymentMode = "CREDIT"
                                // This is capped the same way as the new credit: finalAmount
                                // 1200.0 with creditLimit 1000.0 gives 1000.0.
                                fragment.creditAmount = if (finalAmount.element - fragment.creditLimit > 0.0) fragment.creditLimit else finalAmount.element
                            } else {
                                // Every other mode sends a credit amount of zero.
                                fragment.creditAmount = 0.0
                            }
                            // Unlike variant 0, this call passes the new credit amount worked out
                            // above.
                            fragment.billListener!!.onDiscountAppliedWithFee(
                                "CartFrag",
                                finalAmount.element,
                                fragment.calculateOrderValue(),
                                0.0,
                                fragment.paymentMode,
                                orderId,
                                fragment.selectedDiscounts,
                                fragment.creditAmount,
                                fragment.walletBalance,
                                "",
                                fragment.newCreditAmount
                            )
                        }
                    }
                } else {
                    NetworkUtils.showNoInternetDialog(fragment.requireContext())
                }
            }
        }
    }
}
