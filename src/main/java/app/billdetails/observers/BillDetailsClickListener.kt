/*
 * Routes taps on the bill details screen to behaviour on the fragment, with the integer action
 * given at construction choosing the branch when a view is clicked. Branches read and set state on
 * the fragment and call its methods, so the listener keeps nothing beyond the fragment and the
 * action. The place-order branch builds a payment bottom sheet and passes Ref holders for the
 * payable amount to CreditRadioListener and CheckoutClickListener, so both share the same holder
 * instances. The GST branch makes new listeners of this class with actions 8 and 9 for its dialog
 * buttons, and action 8 requests a fresh ID token whose result goes to ResultDispatcher.
 */
package app.billdetails.observers

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlin.jvm.internal.Ref

import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment
import app.helpers.NetworkUtils
import app.helpers.ToastUtils
import app.prefs.SharedPrefs
import app.util.AppUtils
import app.callbacks2.ResultDispatcher
import utils.CurrencyUtils

/**
 * Actions 0 to 12 each pick a fixed branch; any other value, including a negative one, removes the
 * applied coupon.
 */
class BillDetailsClickListener(private val fragment: BillDetailsFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.showOrderConfirmSheet("POD")
            }
            1 -> {
                fragment.showOrderConfirmSheet("PAY_NOW")
            }
            2 -> {
                // Credit is blocked only when both limits are passed: pendingPayable 50.0 with
                // pendingCredit 20 shows the overdue dialog, while pendingPayable 50.0 with
                // pendingCredit 5 opens the CREDIT confirm sheet.
                if (fragment.pendingPayable > 30.0 && fragment.pendingCredit > 10) {
                    fragment.showOverdueDialog("Rs ${fragment.pendingCredit} is overdue, pay now to get this order on credit")
                } else {
                    fragment.showOrderConfirmSheet("CREDIT")
                }
            }
            3 -> {
                //place order
                val rupees = Ref.DoubleRef()
                val paisa = Ref.DoubleRef()
                val bottomSheetDialog = BottomSheetDialog(fragment.requireActivity())
                bottomSheetDialog.setContentView(R.layout.bs_proceed_order)
                //Show credit amount
                if (fragment.isPodAvailable && fragment.creditAvailable && fragment.pendingCouponCode == "ACCEPTED") {
                    // The credit option needs pay-on-delivery available, credit available and
                    // pendingCouponCode equal to ACCEPTED; if any is missing, both the radio
                    // button and its amount label are hidden.
                    bottomSheetDialog.findViewById<RadioButton>(R.id.credit_radio_button)!!.visibility = View.VISIBLE
                    // Amounts with a digitCount of at most 1 are formatted to two decimals with
                    // String.format, larger ones go through CurrencyUtils.formatAmount.
                    if (CurrencyUtils.digitCount(fragment.pendingAmount) <= 1) {
                        bottomSheetDialog.findViewById<TextView>(R.id.credit_available_bs)!!.text = "Credit Available: ${fragment.requireActivity().getString(R.string.symbol_rupee)}${String.format("%.2f", fragment.pendingAmount)}"
                    } else {
                        bottomSheetDialog.findViewById<TextView>(R.id.credit_available_bs)!!.text = "Credit Available: ${fragment.requireActivity().getString(R.string.symbol_rupee)}${CurrencyUtils.formatAmount(fragment.pendingAmount)}"
                    }
                } else {
                    bottomSheetDialog.findViewById<RadioButton>(R.id.credit_radio_button)!!.visibility = View.GONE
                    bottomSheetDialog.findViewById<TextView>(R.id.credit_available_bs)!!.visibility = View.GONE
                }

                //Show old credit amount
                if (fragment.isPodAvailable && !fragment.isCouponApplying && SharedPrefs.isCreditEnabled(fragment.hostActivity)) {
                    // The older credit option depends on a stored preference and on no coupon
                    // being mid-application, and it shows creditLimit rather than pendingAmount.
                    bottomSheetDialog.findViewById<RadioButton>(R.id.old_credit_radio_button)!!.visibility = View.VISIBLE
                    bottomSheetDialog.findViewById<TextView>(R.id.old_credit_available_bs)!!.visibility = View.VISIBLE
                    if (CurrencyUtils.digitCount(fragment.creditLimit) <= 1) {
                        bottomSheetDialog.findViewById<TextView>(R.id.old_credit_available_bs)!!.text = "Credit Available: ${fragment.requireActivity().getString(R.string.symbol_rupee)}${String.format("%.2f", fragment.creditLimit)}"
                    } else {
                        bottomSheetDialog.findViewById<TextView>(R.id.old_credit_available_bs)!!.text = "Credit Available: ${fragment.requireActivity().getString(R.string.symbol_rupee)}${CurrencyUtils.formatAmount(fragment.creditLimit)}"
                    }
                } else {
                    bottomSheetDialog.findViewById<RadioButton>(R.id.old_credit_radio_button)!!.visibility = View.GONE
                    bottomSheetDialog.findViewById<TextView>(R.id.old_credit_available_bs)!!.visibility = View.GONE
                }

                //Show Pay Now Offer
                if (fragment.isPayNowOfferEnabled) {
                    // diff is the fractional part of the offer percentage: for 5.0 it is 0.0 and
                    // the label reads 5% off, for 2.5 it is 0.5 and the double 2.5 is shown. A
                    // null payNowPayment or value makes diff null, which takes the else branch.
                    val diff = fragment.payNowPayment?.value?.minus(fragment.payNowPayment?.value!!.toInt())
                    if (diff == 0.0) {
                        bottomSheetDialog.findViewById<RadioButton>(R.id.pay_now_radio_button)!!.text = "Pay now and get ${fragment.payNowPayment!!.value?.toInt()}% off"
                    } else {
                        bottomSheetDialog.findViewById<RadioButton>(R.id.pay_now_radio_button)!!.text = "Pay now and get ${fragment.payNowPayment?.value}% off"
                    }
                }

                //Show POD Offer
                if (fragment.isPodOnCashEnabled) {
                    // Same whole-number check as the pay-now label, applied to podPayment.
                    val diff = fragment.podPayment?.value?.minus(fragment.podPayment?.value!!.toInt())
                    if (diff == 0.0) {
                        bottomSheetDialog.findViewById<RadioButton>(R.id.pay_on_delivery_radio_button)!!.text = "Pay on delivery and get ${fragment.podPayment!!.value?.toInt()}% off"
                    } else {
                        bottomSheetDialog.findViewById<RadioButton>(R.id.pay_on_delivery_radio_button)!!.text = "Pay on delivery and get ${fragment.podPayment?.value}% off)"
                    }
                }

                // The discount rows and the fragment's extra rows are hidden before the amounts
                // are filled in.
                bottomSheetDialog.findViewById<TextView>(R.id.discount_title_text_view)!!.visibility = View.GONE
                bottomSheetDialog.findViewById<TextView>(R.id.discount_amount_bs)!!.visibility = View.GONE
                fragment.hideExtraSheetRows(bottomSheetDialog)
                val orderValues = Ref.ObjectRef<Pair<Double, Double>>()
                // The sheet opens priced for PAY_NOW, with paymentMode set to CART_PAY_NOW to
                // match; rupees and paisa take the first and second parts of the returned pair.
                orderValues.element = fragment.calculatePayableAmount("PAY_NOW")
                rupees.element = orderValues.element.first.toDouble()
                paisa.element = orderValues.element.second.toDouble()
                fragment.showSheetAmounts(orderValues.element, bottomSheetDialog)
                fragment.paymentMode = "CART_PAY_NOW"
                // The radio listener gets the orderValues and rupees holders, and the checkout
                // listener also gets paisa, so placing the order uses whatever those shared
                // holders contain at the moment of the tap.
                bottomSheetDialog.findViewById<RadioGroup>(R.id.payment_mode_radio_group)!!
                    .setOnCheckedChangeListener(CreditRadioListener(bottomSheetDialog, fragment, orderValues, rupees))
                bottomSheetDialog.findViewById<TextView>(R.id.place_order_button_bs)!!.setOnClickListener(CheckoutClickListener(fragment, bottomSheetDialog, paisa, orderValues, rupees))
                bottomSheetDialog.show()
            }
            4 -> {
                //Apply Coupon
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    // The field is cleared right after it is read; a coupon is applied only when
                    // mOffer is null and the trimmed text is non-empty, otherwise the tap just
                    // empties the field.
                    val couponCode = fragment.couponEditText?.text.toString().trim { it <= ' ' }
                    fragment.couponEditText?.setText("")
                    if (fragment.mOffer == null && couponCode != "") {
                        fragment.couponInput = couponCode
                        fragment.mCartBillDetails.orderValue.toDouble()
                        fragment.mOffer?.offerId
                        fragment.applyCouponWithToken(fragment.couponInput!!, true)
                        // The coupon sheet is dismissed right after the apply call is made.
                        fragment.couponSheet?.dismiss()
                    }
                } else {
                    NetworkUtils.showNoInternetDialog(fragment.requireContext())
                }
            }
            5 -> {
                // The GST dialog opens only while the offer label reads exactly Click here to add;
                // each tap inflates a new card, enables both buttons, hides the error and relabels
                // Skip as Cancel.
                if ((fragment.itemCartBillDetailsBinding.offerApplicableAmount as TextView).text == "Click here to add") {
                    fragment.limitCard = LayoutInflater.from(fragment.hostActivity).inflate(R.layout.item_gst_dialog, fragment.fragmentContainer, false) as MaterialCardView
                    fragment.limitCard?.findViewById<MaterialButton>(R.id.btnAddGST)?.isEnabled = true
                    fragment.limitCard?.findViewById<MaterialButton>(R.id.btnSkip)?.isEnabled = true
                    fragment.limitCard?.findViewById<TextView>(R.id.txtInvalidGST)?.visibility = View.GONE
                    fragment.limitCard?.findViewById<MaterialButton>(R.id.btnSkip)?.text = fragment.getString(R.string.cancel)
                    // The dialog is kept on the fragment so that action 9 can dismiss it; the
                    // button listeners are attached to the same card after it is shown.
                    fragment.alertDialog = MaterialAlertDialogBuilder(fragment.requireActivity()).setView(fragment.limitCard).show()
                    fragment.limitCard?.findViewById<MaterialButton>(R.id.btnAddGST)?.setOnClickListener(BillDetailsClickListener(fragment, 8))
                    fragment.limitCard?.findViewById<MaterialButton>(R.id.btnSkip)?.setOnClickListener(BillDetailsClickListener(fragment, 9))
                }
            }
            6 -> fragment.requireActivity().onBackPressed()
            7 -> {
                val whatsapp = SharedPrefs.getSupportWhatsapp(fragment.hostActivity)
                if (whatsapp != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The support WhatsApp link is parsed as a URI and opened with ACTION_VIEW; a
                    // null value makes the tap do nothing.
                    intent.data = Uri.parse(whatsapp)
                    fragment.startActivity(intent)
                }
            }
            8 -> {
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    // Only the length is checked: a trimmed entry of exactly 15 characters goes
                    // ahead, anything else shows the invalid-GST message and stops there.
                    val gstInEt = fragment.limitCard?.findViewById<TextView>(R.id.txtInvalidGST)
                    gstInEt?.visibility = View.GONE
                    val gstEt = fragment.limitCard?.findViewById<EditText>(R.id.edtGSTDialog)
                    val gstReg = gstEt?.text.toString().trim()
                    if (gstReg.length == 15) {
                        fragment.limitCard?.findViewById<TextView>(R.id.txtInvalidGST)?.visibility = View.GONE
                        fragment.showLoadingDialog(fragment.hostActivity, "Processing...")
                        // updateType and gstNumber are stored on the fragment before the forced
                        // token refresh, whose success goes to a ResultDispatcher built with that
                        // fragment; a failure only dismisses the loading dialog.
                        fragment.updateType = "GST"
                        fragment.gstNumber = gstReg
                        AppUtils.getCurrentUser().getIdToken(true).addOnSuccessListener(
                            ResultDispatcher(fragment)).addOnFailureListener { fragment.dismissLoadingDialog(fragment.hostActivity) }
                    } else {
                        fragment.limitCard?.findViewById<TextView>(R.id.txtInvalidGST)?.visibility = View.VISIBLE
                    }
                } else {
                    NetworkUtils.showNoInternetDialog(fragment.requireContext())
                }
            }
            9 -> fragment.alertDialog?.dismiss()
            // Actions 10, 11 and 12 have the same effect of showing the coupon sheet.
            10 -> fragment.couponSheet?.show()
            11 -> fragment.couponSheet?.show()
            12 -> fragment.couponSheet?.show()
            else -> {
                // The offer is marked not applied, and recyclerViewComponent keeps it after mOffer
                // is cleared so its code can still be matched against selectedDiscounts further
                // down.
                val cartOffer = fragment.mOffer
                cartOffer?.applied = false
                fragment.showLoadingDialog(fragment.hostActivity, "Removing...")
                val recyclerViewComponent = fragment.mOffer
                fragment.offersAdapter.notifyDataSetChanged()
                fragment.mOffer = null
                fragment.couponInput = null
                fragment.couponAmount = 0.0
                fragment.couponMessage = null
                // Totals are recomputed only after the coupon fields have been reset to null and
                // zero.
                fragment.refreshBillTotals()
                fragment.dismissLoadingDialog(fragment.hostActivity)
                ToastUtils.showStyledToast(fragment.hostActivity, "Coupon removed!", Toast.LENGTH_SHORT)
                try {
                    if (recyclerViewComponent != null && fragment.selectedDiscounts != null) {
                        // Only the first discount with a matching code is removed; breaking
                        // straight after remove stops the loop from going on over a list that has
                        // just changed.
                        for (discount in fragment.selectedDiscounts!!) {
                            if (discount.code == recyclerViewComponent.code) {
                                fragment.selectedDiscounts?.remove(discount)
                                break
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                // The wallet state is applied again with the current isWalletUsed value as the
                // last step.
                fragment.toggleWallet(fragment.isWalletUsed)
            }
        }
    }
}
