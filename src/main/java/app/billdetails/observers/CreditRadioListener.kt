/*
 * Responds to a change of payment option in the checkout bottom sheet. It sets the fragment's
 * payment mode, recomputes the payable pair with calculatePayableAmount and redraws the sheet
 * through showSheetAmounts. For the two credit options it also splits the final amount into a
 * credit part and a pay-on-delivery part, and it shows or hides the error view, the place-order
 * button and the due date. The new-credit option measures against pendingAmount, while the
 * old-credit option measures against creditLimit and sets an empty mode. Results are written into
 * the Ref holders, so any later reader of them sees the latest selection.
 */
package app.billdetails.observers

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment

/**
 * The first part of the pair in pairRef is copied into finalAmount by the two credit branches.
 */
class CreditRadioListener(
    private val bottomSheet: BottomSheetDialog,
    private val fragment: BillDetailsFragment,
    private val pairRef: Ref.ObjectRef<Pair<Double, Double>>,
    private val finalAmount: Ref.DoubleRef
) : RadioGroup.OnCheckedChangeListener {

    /**
     * Each branch looks up its button again, and the non-null assertion throws if the sheet lacks
     * it. An id that matches no button changes nothing.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == bottomSheet.findViewById<RadioButton>(R.id.pay_now_radio_button)!!.id) {
            // Rows left over from an earlier selection are cleared before this branch draws its
            // own.
            fragment.hideExtraSheetRows(bottomSheet)
            bottomSheet.findViewById<ConstraintLayout>(R.id.proceed_bs_error_view)!!.visibility = View.GONE
            fragment.paymentMode = "CART_PAY_NOW"
            // The pay-now and pay-on-delivery branches leave finalAmount untouched, so it keeps
            // the value from the last credit selection or its starting value.
            pairRef.element = fragment.calculatePayableAmount("PAY_NOW")
            fragment.showSheetAmounts(pairRef.element as Pair<Double, Double>, bottomSheet)
        } else if (checkedId == bottomSheet.findViewById<RadioButton>(R.id.pay_on_delivery_radio_button)!!.id) {
            fragment.hideExtraSheetRows(bottomSheet)
            bottomSheet.findViewById<ConstraintLayout>(R.id.proceed_bs_error_view)!!.visibility = View.GONE
            fragment.paymentMode = "PAY_ON_DELIVERY"
            pairRef.element = fragment.calculatePayableAmount("POD")
            fragment.showSheetAmounts(pairRef.element as Pair<Double, Double>, bottomSheet)
        } else if (checkedId == bottomSheet.findViewById<RadioButton>(R.id.credit_radio_button)!!.id) {
            fragment.hideExtraSheetRows(bottomSheet)
            // The error view is shown before the checks, and only an amount that fits within the
            // credit hides it again.
            bottomSheet.findViewById<ConstraintLayout>(R.id.proceed_bs_error_view)!!.visibility = View.VISIBLE
            fragment.paymentMode = "CREDIT"
            pairRef.element = fragment.calculatePayableAmount("CREDIT")
            // This cast throws if the first part is not a Double.
            finalAmount.element = (pairRef.element as Pair<*, *>).first as Double
            fragment.showSheetAmounts(pairRef.element as Pair<Double, Double>, bottomSheet)
            // A value of exactly 0.0 counts as exhausted: the place-order button is hidden and the
            // return skips the split. This listener makes the button visible again only in the
            // old-credit branch.
            if (fragment.pendingAmount == 0.0) {
                bottomSheet.findViewById<TextView>(R.id.error_text_view)!!
                    .setText("Your credit limit has been exhausted. Please clear your dues to place the order on credit.")
                bottomSheet.findViewById<TextView>(R.id.place_order_button_bs)!!.visibility = View.GONE
                return
            } else {
                // Example: finalAmount 1250.0 with pendingAmount 1000.0 shows an excess of
                // ₹250.00, ₹1000.00 on credit and ₹250.00 to pay on delivery, and the error view
                // stays visible.
                if (finalAmount.element > fragment.pendingAmount) {
                    bottomSheet.findViewById<TextView>(R.id.error_text_view)!!
                        .setText("Your order value exceeds the credit limit available by \u20b9${java.lang.String.format("%.2f", finalAmount.element - fragment.pendingAmount)}. If you wish to use credit, please pay this amount on delivery.")

                    bottomSheet.findViewById<TextView>(R.id.credit_used_title_text_view)!!.visibility = View.VISIBLE
                    // String.format without a locale uses the device default, so the decimal
                    // separator can vary with the locale.
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.text = "${fragment.getString(R.string.symbol_rupee)}${java.lang.String.format("%.2f", fragment.pendingAmount)}"
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.visibility = View.VISIBLE

                    bottomSheet.findViewById<TextView>(R.id.pod_title_text_view)!!.visibility = View.VISIBLE
                    bottomSheet.findViewById<TextView>(R.id.pod_amount_bs)!!.text = "${fragment.getString(R.string.symbol_rupee)}${java.lang.String.format("%.2f", finalAmount.element - fragment.pendingAmount)}"
                    bottomSheet.findViewById<TextView>(R.id.pod_amount_bs)!!.visibility = View.VISIBLE
                } else {
                    // The whole amount goes on credit and the error view is hidden.
                    bottomSheet.findViewById<TextView>(R.id.credit_used_title_text_view)!!.visibility = View.VISIBLE
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.text = "${fragment.getString(R.string.symbol_rupee)}${java.lang.String.format("%.2f", finalAmount.element)}"
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.visibility = View.VISIBLE

                    bottomSheet.findViewById<ConstraintLayout>(R.id.proceed_bs_error_view)!!.visibility = View.GONE
                }
            }
        } else if (checkedId == bottomSheet.findViewById<RadioButton>(R.id.old_credit_radio_button)!!.id) {
            // Unlike the other branches, this one does not call hideExtraSheetRows, and it shows
            // the place-order button again. The empty mode is the value the checkout click treats
            // as old credit.
            bottomSheet.findViewById<TextView>(R.id.place_order_button_bs)!!.visibility = View.VISIBLE
            bottomSheet.findViewById<ConstraintLayout>(R.id.proceed_bs_error_view)!!.visibility = View.VISIBLE
            fragment.paymentMode = ""
            pairRef.element = fragment.calculatePayableAmount("CREDIT")
            finalAmount.element = (pairRef.element as Pair<*, *>).first as Double
            fragment.showSheetAmounts(pairRef.element as Pair<Double, Double>, bottomSheet)
            // There is no return here, so the due-date block below still runs; with creditLimit at
            // 0.0 it hides the due date.
            if (fragment.creditLimit == 0.0) {
                bottomSheet.findViewById<TextView>(R.id.error_text_view)!!
                    .setText("Your credit limit has been exhausted. Please clear your dues to place the order on credit.")
                bottomSheet.findViewById<TextView>(R.id.place_order_button_bs)!!.visibility = View.GONE
            } else {
                // Example: finalAmount 600.0 with creditLimit 450.0 shows ₹450.00 on credit and
                // ₹150.00 to pay on delivery.
                if (finalAmount.element > fragment.creditLimit) {
                    bottomSheet.findViewById<TextView>(R.id.error_text_view)!!
                        .setText("Your order value exceeds the credit limit available by \u20b9${java.lang.String.format("%.2f", finalAmount.element - fragment.creditLimit)}. If you wish to use credit, please pay this amount on delivery.")

                    bottomSheet.findViewById<TextView>(R.id.credit_used_title_text_view)!!.visibility = View.VISIBLE
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.text = "${fragment.getString(R.string.symbol_rupee)}${java.lang.String.format("%.2f", fragment.creditLimit)}"
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.visibility = View.VISIBLE

                    bottomSheet.findViewById<TextView>(R.id.pod_title_text_view)!!.visibility = View.VISIBLE
                    bottomSheet.findViewById<TextView>(R.id.pod_amount_bs)!!.text = "${fragment.getString(R.string.symbol_rupee)}${java.lang.String.format("%.2f", finalAmount.element - fragment.creditLimit)}"
                    bottomSheet.findViewById<TextView>(R.id.pod_amount_bs)!!.visibility = View.VISIBLE
                } else {
                    bottomSheet.findViewById<TextView>(R.id.credit_used_title_text_view)!!.visibility = View.VISIBLE
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.text = "${fragment.getString(R.string.symbol_rupee)}${java.lang.String.format("%.2f", finalAmount.element)}"
                    bottomSheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.visibility = View.VISIBLE

                    bottomSheet.findViewById<ConstraintLayout>(R.id.proceed_bs_error_view)!!.visibility = View.GONE
                }
            }

            // The due date appears only when there is an amount to put on credit and a limit above
            // zero to hold it.
            if (finalAmount.element > 0 && fragment.creditLimit > 0) {
                bottomSheet.findViewById<TextView>(R.id.old_credit_due_date_title_text_view)!!.visibility = View.VISIBLE
                bottomSheet.findViewById<TextView>(R.id.old_credit_due_date_text_view)!!.text = fragment.formatDueDate()
                bottomSheet.findViewById<TextView>(R.id.old_credit_due_date_text_view)!!.visibility = View.VISIBLE
            } else {
                bottomSheet.findViewById<TextView>(R.id.old_credit_due_date_title_text_view)!!.visibility = View.GONE
                bottomSheet.findViewById<TextView>(R.id.old_credit_due_date_text_view)!!.visibility = View.GONE
            }
        }
    }
}
