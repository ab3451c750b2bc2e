/*
 * Runs the checkout bill screen. It reads the cart from the fragment arguments and works out the
 * order value, GST, coupon, wallet and payment-method discounts. It writes these into the bill,
 * coupon and wallet sections and into bottom sheets. State lives in shared mutable fields such as
 * couponAmount, walletBalance, mOffer and mCartBillDetails. Coupon, wallet and observer callbacks
 * set these fields, then refreshBillTotals and updateCartBillViews recompute pendingPayable and
 * pendingAmount and redraw. Each network call first requests a fresh ID token and passes results
 * to observer and listener objects that receive this fragment. onAttach, onCreate, onCreateView
 * and onViewCreated must run in that order, because each later step uses the activity, view models
 * or bindings that an earlier one set.
 */
package network.dropshop.pachistaka.ui.checkout.view

import adapters.OffersAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ShopApiService
import apiclient.ApiClient
import app.billdetails.observers.AlertDialogShowListener
import app.billdetails.observers.ApplyCouponSuccessListener
import app.billdetails.observers.BillDetailsClickListener
import app.billdetails.observers.BillDetailsFailureListener
import app.billdetails.observers.BillDetailsObserver
import app.billdetails.observers.BottomSheetClickListener
import app.billdetails.observers.CheckoutClickListener
import app.billdetails.observers.CouponObserver
import app.billdetails.observers.CouponResultCallback
import app.billdetails.observers.CreateOrderSuccessListener
import app.billdetails.observers.DialogClickListener
import app.billdetails.observers.DismissDialogListener
import app.callbacks2.CallbackRouter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.AppUtils
import app.factory.ViewModelFactory
import utils.CurrencyUtils
import app.helpers.LoadingDialog
import app.helpers.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.callbacks.CartDiscountListener as BillDetailsListener
import app.callbacks.CheckoutListener
import network.dropshop.pachistaka.MyApplication
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.databinding.FragmentBillDetailsBinding
import network.dropshop.pachistaka.databinding.ItemCartBillDetailsBinding
import network.dropshop.pachistaka.databinding.ItemCartCouponBinding
import network.dropshop.pachistaka.databinding.ItemCartCreditBinding
import network.dropshop.pachistaka.databinding.ItemCartWalletBinding
import network.dropshop.pachistaka.databinding.ItemCreditLimitBinding
import network.dropshop.pachistaka.model.CartBillDetails
import network.dropshop.pachistaka.model.CartItem
import network.dropshop.pachistaka.model.CouponsAndOffers
import network.dropshop.pachistaka.model.Discount
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel
import okhttp3.RequestBody
import org.json.JSONException
import app.prefs.SharedPrefs
import network.dropshop.pachistaka.ui.checkout.repository.BillDetailsRepository
import app.billdetails.observers.BillDetailsFragmentArgs
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.Pair

/**
 * The fragment can attach only to an activity that implements both CartDiscountListener (imported
 * as BillDetailsListener) and CheckoutListener, because onAttach casts the context to both.
 * External helpers such as BillDetailsObserver, BillDetailsClickListener and CheckoutClickListener
 * receive this instance and work on its public fields directly.
 */
class BillDetailsFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Root binding inflated in onCreateView. The item bindings below are bound to this same root,
     * so they refer to views inside it.
     */
    lateinit var fragmentBillDetailsBinding: FragmentBillDetailsBinding

    /**
     * Bound to the fragment root in onCreateView. Every amount row of the bill section (order
     * value, delivery, coupon, GST, final value) is written through it.
     */
    lateinit var itemCartBillDetailsBinding: ItemCartBillDetailsBinding

    /**
     * Coupon section binding over the same root. showCouponSection reads and writes it.
     */
    lateinit var itemCartCouponBinding: ItemCartCouponBinding

    @JvmField var walletViewBinding: ItemCartWalletBinding? = null

    @JvmField var billDetailsViewModel: BillDetailsViewModel? = null

    @JvmField var miscViewModel: MiscViewModel? = null

    /**
     * Set in onAttach from the context cast. showLoadingDialog, applyCouponWithToken and
     * SharedPrefs reads use it before the view exists.
     */
    lateinit var hostActivity: Activity

    @JvmField var billListener: BillDetailsListener? = null

    @JvmField var paymentListener: CheckoutListener? = null

    /**
     * Coupon bottom sheet built once in onViewCreated with R.layout.bottom_sheet_coupons. It stays
     * null if the device is offline at that time, because onViewCreated returns before building
     * it.
     */
    @JvmField var couponSheet: BottomSheetDialog? = null

    @JvmField var couponEditText: EditText? = null

    @JvmField var applyCouponButton: MaterialButton? = null

    @JvmField var limitCard: MaterialCardView? = null

    @JvmField var noOffersText: TextView? = null

    @JvmField var couponsRecycler: RecyclerView? = null

    @JvmField var titleText: TextView? = null

    /**
     * Initialised only when the coupon sheet setup in onViewCreated gets past every findViewById.
     * If a lookup throws, the NullPointerException is caught and this lateinit stays unset.
     */
    lateinit var offersAdapter: OffersAdapter

    /**
     * Created when the fragment is constructed, with the fragment itself passed in, and handed to
     * OffersAdapter as its offer listener.
     */
    @JvmField val offerSelectListener: OffersAdapter.OfferListener = CallbackRouter(this)

    @JvmField var userId: String? = null

    @JvmField var shopLine1: String? = null

    /**
     * Compared with the empty string in showCouponSection. The cancel-coupon click listener is
     * attached only when it equals "", so a null value does not attach it.
     */
    @JvmField var couponInput: String? = null

    /**
     * Its value is used as a percentage in calculatePayableAmount and showOrderConfirmSheet. It
     * must be non-null with a value whenever isPodOnCashEnabled is true, because both read it with
     * !!.
     */
    @JvmField var podPayment: CouponsAndOffers.Data.Payment? = null

    /**
     * Same percentage role as podPayment, read with !! whenever isPayNowOfferEnabled is true.
     */
    @JvmField var payNowPayment: CouponsAndOffers.Data.Payment? = null

    /**
     * Shown under the applied coupon row only when non-null, non-empty and not equal to "Success".
     */
    @JvmField var couponMessage: String? = null

    @JvmField var gstNumber: String = ""

    @JvmField var updateType: String = ""

    @JvmField var pendingCouponCode = ""

    @JvmField var orderReference = ""

    /**
     * Set by updateCartBillViews as delivery plus order value minus the deducted coupon and
     * walletBalance. It is not floored at zero. The credit branch of the confirm sheet tests it to
     * decide whether to show a due date.
     */
    @JvmField var pendingAmount = 0.0

    /**
     * Amount payable after coupon and wallet. refreshBillTotals floors it at 0.0 and shows it in
     * the bottom bar. onViewCreated seeds it without wallet or flooring.
     */
    @JvmField var pendingPayable = 0.0

    @JvmField var pendingWalletUse = 0.0

    /**
     * Credit portion chosen by the CREDIT branch of showOrderConfirmSheet: the whole remaining
     * amount, or creditLimit when the amount is larger.
     */
    @JvmField var pendingCredit = 0.0

    @JvmField var newCreditAmount = 0.0

    /**
     * Receives the capped coupon value when a coupon exceeds the order value, in refreshBillTotals
     * and updateCartBillViews.
     */
    @JvmField var savedCouponAmount = 0.0

    @JvmField var dueAmount = 0.0

    /**
     * Set by showOrderConfirmSheet to "PAY_ON_DELIVERY" for POD and "CART_PAY_NOW" for PAY_NOW.
     * The CREDIT branch leaves it unchanged.
     */
    @JvmField var paymentMode: String = ""

    /**
     * Coupon reduction in rupees. refreshBillTotals zeroes it when no applied offer exists or the
     * offer is a CASHBACK, and caps it at the order value.
     */
    @JvmField var couponAmount = 0.0

    /**
     * Wallet amount actually applied. toggleWallet sets it from mAvailableWallet, capped at the
     * remaining bill, and sets it to 0.0 when the wallet is unchecked.
     */
    @JvmField var walletBalance = 0.0

    /**
     * Compared with the amount left after discounts in the CREDIT branch of showOrderConfirmSheet
     * to split that amount between credit and pay on delivery.
     */
    @JvmField var creditLimit = 0.0

    @JvmField var payableAmount = 0.0

    /**
     * Created in onViewCreated from the cart totals and the stored GST string. It must exist
     * before updateCartBillViews, refreshBillTotals or the confirm sheet run, since it is
     * lateinit.
     */
    lateinit var mCartBillDetails: CartBillDetails

    /**
     * Filled from the fragment arguments. When null, calculateOrderValue and calculateGstAmount
     * catch the failure and return 0.0.
     */
    @JvmField var cartItems: List<CartItem>? = null

    @JvmField val logTag = "BillDetailsFrag"

    /**
     * Full wallet balance available. toggleWallet copies it into walletBalance, capped at what
     * remains to pay.
     */
    @JvmField var mAvailableWallet = 0.0

    @JvmField var isWalletUsed = false

    @JvmField var couponCount = 0

    /**
     * List of Discount entries built by addDiscount. onViewCreated and each onResume replace it
     * with a new empty list, so entries last only until the next resume.
     */
    @JvmField var selectedDiscounts: ArrayList<Discount>? = null

    @JvmField var isCouponApplying = false

    /**
     * Currently selected coupon. Its applied flag, amtDeducted and offerType decide whether the
     * coupon rows show and whether the coupon reduces the payable amount.
     */
    @JvmField var mOffer: CouponsAndOffers.Data.Cart? = null

    @JvmField var isPodAvailable = false

    @JvmField var isPayNowOfferEnabled = false

    @JvmField var isPodOnCashEnabled = false

    @JvmField var isDocVerificationPending = false

    /**
     * showCartWhenLoaded reveals the cart only when both this flag and isDataLoading are false.
     */
    @JvmField var isCreditBlocked = false

    @JvmField var isDataLoading = false

    @JvmField var cloudFunctionsApi: ShopApiService? = null

    @JvmField var dropshopApi: ShopApiService? = null

    /**
     * Coupons shown in the sheet. Its size drives the "N coupons available" label in
     * showCouponSection. The adapter receives the list object held here when onViewCreated builds
     * it.
     */
    @JvmField var couponsList: List<CouponsAndOffers.Data.Cart> = ArrayList()

    @JvmField var creditAmount = 0.0

    @JvmField var fragmentContainer: ViewGroup? = null

    @JvmField var alertDialog: AlertDialog? = null

    @JvmField var creditEligible = false

    @JvmField var creditAvailable = false

    /**
     * One-shot flag. onResume clears it and reloads user data, so setting it causes exactly one
     * reload on the next resume.
     */
    @JvmField var isResumeRefresh = false

    /**
     * Loading dialog owned by showLoadingDialog and dismissLoadingDialog. While it is showing,
     * further show requests are ignored.
     */
    @JvmField var loadingDialog: Dialog? = null

    /**
     * Recomputes the coupon cap and pendingPayable, then redraws the bill. The coupon counts only
     * for an applied offer with amtDeducted set, and it is capped at the order value. Example:
     * couponAmount 600 on a 500 order becomes 500 and is stored in savedCouponAmount.
     */
    fun refreshBillTotals() {
        couponAmount = if (mOffer != null) {
            if (mOffer?.applied == true && mOffer?.amtDeducted != null) {
                // the coupon can not exceed the order value
                if (couponAmount > CurrencyUtils.formatTwoDecimalPlaces(
                        calculateOrderValue() + DEFAULT_FLAG
                    ).toDouble()
                ) {
                    savedCouponAmount =
                        CurrencyUtils.formatTwoDecimalPlaces(calculateOrderValue() + DEFAULT_FLAG).toDouble()
                    savedCouponAmount
                } else {
                    couponAmount
                }
            } else {
                DEFAULT_FLAG.toDouble()
            }
        } else {
            DEFAULT_FLAG.toDouble()
        }
        // A CASHBACK offer is zeroed after the cap, so it never lowers the payable amount even
        // when it is applied.
        if (mOffer?.offerType.equals("CASHBACK")) {
            couponAmount = DEFAULT_FLAG.toDouble()
        }
        // Example: order 500, coupon 50, wallet 100 gives 350. A wallet larger than what remains
        // would go negative, and the next check resets that result to 0.
        pendingPayable = CurrencyUtils.formatTwoDecimalPlaces(
            calculateOrderValue() + DEFAULT_FLAG - couponAmount - walletBalance
        ).toDouble()
        if (pendingPayable <= 0) {
            pendingPayable = DEFAULT_FLAG.toDouble()
        }
        // The bill model is refreshed from the current cart before updateCartBillViews reads it.
        // Delivery is always reset to zero here.
        mCartBillDetails.orderValue = calculateOrderValue()
        mCartBillDetails.deliveryCharge = DEFAULT_FLAG.toDouble()
        mCartBillDetails.gstAmount = calculateGstAmount()
        // updateCartBillViews writes finalValue from pendingAmount. The lines below then overwrite
        // finalValue with pendingPayable, which is floored at zero, so this call must stay before
        // them.
        updateCartBillViews()
        fragmentBillDetailsBinding.txtFinalValueAmtBottom.text =
            StringBuilder().append(requireActivity().getString(R.string.symbol_rupee)).append(pendingPayable)
                .toString()
        // Amounts whose CurrencyUtils.integerDigits count is at most 1 are printed with
        // String.format("%.2f") so two decimals always show. Larger amounts go through
        // formatTwoDecimalPlaces. The same split is repeated for every amount in this class.
        if (CurrencyUtils.integerDigits(pendingPayable) <= 1) {
            itemCartBillDetailsBinding.finalValue.text =
                StringBuilder().append(requireActivity().getString(R.string.symbol_rupee))
                    .append(String.format("%.2f", pendingPayable))
                    .toString()
        } else {
            itemCartBillDetailsBinding.finalValue.text =
                StringBuilder().append(requireActivity().getString(R.string.symbol_rupee))
                    .append(CurrencyUtils.formatTwoDecimalPlaces(pendingPayable)).toString()
        }
    }

    /**
     * Redraws the bill section from mCartBillDetails, mOffer, couponAmount and walletBalance, and
     * recomputes pendingAmount. The order-value row excludes GST. Example: orderValue 118 with
     * gstAmount 18 shows 100.00.
     */
    fun updateCartBillViews() {
        val orderAmount = mCartBillDetails.orderValue - mCartBillDetails.gstAmount

        if (CurrencyUtils.integerDigits(orderAmount) <= 1) {
            itemCartBillDetailsBinding.orderValueAmount.text =
                StringBuilder().append(requireActivity().getString(R.string.symbol_rupee))
                    .append(String.format("%.2f", orderAmount))
                    .toString()
        } else {
            itemCartBillDetailsBinding.orderValueAmount.text =
                StringBuilder().append(requireActivity().getString(R.string.symbol_rupee))
                    .append(CurrencyUtils.formatTwoDecimalPlaces(orderAmount)).toString()
        }
        val chargesAmount: Double = mCartBillDetails.deliveryCharge
        if (CurrencyUtils.integerDigits(chargesAmount) <= 1) {
            itemCartBillDetailsBinding.deliveryChargesAmount.text =
                StringBuilder().append(requireActivity().getString(R.string.symbol_rupee))
                    .append(String.format("%.2f", chargesAmount)).toString()
        } else {
            itemCartBillDetailsBinding.deliveryChargesAmount.text =
                StringBuilder().append(requireActivity().getString(R.string.symbol_rupee))
                    .append(CurrencyUtils.formatTwoDecimalPlaces(chargesAmount.toDouble())).toString()
        }

        var offerAmt = DEFAULT_FLAG.toDouble()
        // The coupon rows show only for an offer that is applied and has amtDeducted. Otherwise
        // every coupon and offer row is hidden in the else branch.
        if (mOffer != null && mOffer?.applied!! && mOffer?.amtDeducted != null) {
            itemCartBillDetailsBinding.appliedMain.visibility = View.VISIBLE
            itemCartBillDetailsBinding.appliedMain.text =
                "Applied coupon (" + mOffer?.code + ")"
            itemCartBillDetailsBinding.appliedMainAmount.visibility = View.VISIBLE
            // Second cap, this time against order value plus delivery, which keeps the displayed
            // coupon within the bill even if refreshBillTotals did not run first.
            if (couponAmount > mCartBillDetails.orderValue + mCartBillDetails.deliveryCharge) {
                couponAmount = (mCartBillDetails.deliveryCharge + mCartBillDetails.orderValue)
                savedCouponAmount = couponAmount
            }
            if (mOffer?.offerType.equals("CASHBACK")) {
                couponAmount = DEFAULT_FLAG.toDouble()
            }
            itemCartBillDetailsBinding.appliedMainAmount.text =
                if (CurrencyUtils.integerDigits(couponAmount) <= 1) {
                    "- " + getString(R.string.symbol_rupee) +
                            String.format("%.2f", couponAmount)
                } else {
                    "- " + getString(R.string.symbol_rupee) + CurrencyUtils.formatTwoDecimalPlaces(
                        couponAmount
                    )
                }
            // A zero coupon, for example a CASHBACK offer, keeps the coupon title visible but
            // hides its amount.
            if (couponAmount == DEFAULT_FLAG.toDouble()) {
                itemCartBillDetailsBinding.appliedMainAmount.visibility = View.GONE
            }
            if (couponMessage != null && couponMessage!!.isNotEmpty() && couponMessage!! != "Success") {
                itemCartBillDetailsBinding.appliedSub.text = couponMessage
                itemCartBillDetailsBinding.appliedSub.visibility = View.VISIBLE
            } else {
                itemCartBillDetailsBinding.appliedSub.visibility = View.GONE
            }
            itemCartBillDetailsBinding.offerAmountTitle.visibility = View.VISIBLE
            itemCartBillDetailsBinding.offerAmount.visibility = View.VISIBLE
            itemCartBillDetailsBinding.offerAmount.text =
                if (CurrencyUtils.integerDigits(mOffer?.offerApplicableAmount) <= 1) {
                    StringBuilder().append(getString(R.string.symbol_rupee))
                        .append(String.format("%.2f", mOffer?.offerApplicableAmount)).toString()
                } else {
                    StringBuilder().append(getString(R.string.symbol_rupee)).append(
                        mOffer!!.offerApplicableAmount?.let {
                            CurrencyUtils.formatTwoDecimalPlaces(it.toDouble())
                        }).toString()
                }
        } else {
            itemCartBillDetailsBinding.appliedMain.visibility =
                View.GONE
            itemCartBillDetailsBinding.appliedMainAmount.visibility = View.GONE
            itemCartBillDetailsBinding.appliedSub.visibility = View.GONE
            itemCartBillDetailsBinding.offerAmountTitle.visibility = View.GONE
            itemCartBillDetailsBinding.offerAmount.visibility = View.GONE
        }

        // With a stored GSTIN, the number is shown in the phone-number colour. Otherwise the row
        // shows the add prompt in the link colour. In both cases the gstin view is visible and
        // clickable.
        if (mCartBillDetails.gst != null && mCartBillDetails.gst!!.isNotEmpty()) {
            itemCartBillDetailsBinding.issuedGstin.text = getString(R.string.invoice_issue_gstin)
            itemCartBillDetailsBinding.gstin.visibility = View.VISIBLE
            itemCartBillDetailsBinding.gstin.text = mCartBillDetails.gst
            itemCartBillDetailsBinding.gstin.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.retailer_phone_number
                )
            )
        } else {
            itemCartBillDetailsBinding.issuedGstin.text = getString(R.string.no_gstin_found)
            itemCartBillDetailsBinding.gstin.visibility = View.VISIBLE
            itemCartBillDetailsBinding.gstin.text = getString(R.string.click_here_to_add)
            itemCartBillDetailsBinding.gstin.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.links
                )
            )
        }
        itemCartBillDetailsBinding.gstAmount.text =
            StringBuilder().append(resources.getString(R.string.symbol_rupee)).append(
                String.format("%.2f", mCartBillDetails.gstAmount)
            ).toString()
        // Example: 3 stored delivery days gives "Delivery in 3 days" and 1 gives "Delivery in 1
        // day". Zero or less also gives "Delivery in 1 day".
        itemCartBillDetailsBinding.deliveryTime.text =
            (if (SharedPrefs.getDeliveryDays(context) > DEFAULT_FLAG) if (SharedPrefs.getDeliveryDays(
                    context
                ) == 1
            ) "Delivery in " + SharedPrefs.getDeliveryDays(context) + " day" else "Delivery in " + SharedPrefs.getDeliveryDays(
                context
            ) + " days" else "Delivery in 1 day")

        // Unlike refreshBillTotals, the final value here uses the offer's amtDeducted rather than
        // the capped couponAmount.
        val deductedAmount =
            if (mOffer != null && mOffer?.applied == true && mOffer?.amtDeducted != null) CurrencyUtils.formatTwoDecimalPlaces(
                mOffer?.amtDeducted!!
            ).toDouble() else DEFAULT_FLAG.toDouble()
        // a cashback coupon does not reduce the amount to pay
        if (!mOffer?.offerType.equals("CASHBACK")) {
            offerAmt = deductedAmount
        }
        // Example: delivery 0, order 500, amtDeducted 50, wallet 100 gives 350. A CASHBACK offer
        // keeps offerAmt at 0 and gives 400. The result is not floored.
        pendingAmount = CurrencyUtils.formatTwoDecimalPlaces(
            mCartBillDetails.deliveryCharge + mCartBillDetails.orderValue - offerAmt - walletBalance
        ).toDouble()

        itemCartBillDetailsBinding.finalValue.text =
            if (CurrencyUtils.integerDigits(pendingAmount) <= 1) {
                StringBuilder().append(getString(R.string.symbol_rupee)).append(
                    String.format("%.2f", pendingAmount)
                ).toString()
            } else {
                StringBuilder().append(getString(R.string.symbol_rupee))
                    .append(CurrencyUtils.formatTwoDecimalPlaces(pendingAmount)).toString()
            }
        // The listener is set again on every redraw, which replaces the previous one.
        itemCartBillDetailsBinding.gstin.setOnClickListener(BillDetailsClickListener(this, 5))
        // The bill section stays hidden from onViewCreated until this first successful redraw.
        fragmentBillDetailsBinding.billDetailsView.root.visibility = View.VISIBLE
    }

    /**
     * The host activity must implement both listener interfaces, otherwise the casts throw
     * ClassCastException during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        billListener = context as BillDetailsListener
        paymentListener = context as CheckoutListener
        hostActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment's own viewModelStore, so they live as long
        // as the fragment and are not shared with the activity.
        val repository = BillDetailsRepository(MyApplication.dispatcherProvider)
        val billDetailsViewModelProvider = ViewModelProvider(
            viewModelStore, ViewModelFactory(repository, requireActivity().application)
        )
        billDetailsViewModel = billDetailsViewModelProvider[BillDetailsViewModel::class.java]
        // The view model's two API clients are initialised before any observer is registered
        // below.
        billDetailsViewModel?.initHomeApi()
        billDetailsViewModel?.initAppApi()
        val miscRepository = MiscRepository()
        val miscViewModelProvider = ViewModelProvider(
            viewModelStore,
            ViewModelFactory(miscRepository, requireActivity().application)
        )
        miscViewModel = miscViewModelProvider[MiscViewModel::class.java]
        // Two separate ShopApiService clients with different base URLs. validateCoupon uses
        // dropshopApi.
        cloudFunctionsApi = ApiClient.create(4, "https://cloud-functions.example/", ShopApiService::class.java)
        dropshopApi = ApiClient.create(4, "https://app-api.example/", ShopApiService::class.java)

        // Each observe call has its own try block, so a failure registering one stream does not
        // stop the others. The observers use the fragment as lifecycle owner, not the view, so
        // they outlive view recreation.
        try {
            billDetailsViewModel?.shopDetails?.observe(this, BillDetailsObserver(this, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            billDetailsViewModel?.couponsAndOffers?.observe(this, BillDetailsObserver(this, 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            billDetailsViewModel?.verificationResponse?.observe(this, BillDetailsObserver(this, 4))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is kept for later use by other members.
        fragmentContainer = container
        fragmentBillDetailsBinding = FragmentBillDetailsBinding.inflate(inflater, container, false)
        // Each item binding is bound to the same root, so their views must be reachable from the
        // fragment layout.
        itemCartBillDetailsBinding = ItemCartBillDetailsBinding.bind(fragmentBillDetailsBinding.root)
        ItemCartCreditBinding.bind(fragmentBillDetailsBinding.root)
        ItemCreditLimitBinding.bind(fragmentBillDetailsBinding.root)
        itemCartCouponBinding = ItemCartCouponBinding.bind(fragmentBillDetailsBinding.root)
        walletViewBinding = ItemCartWalletBinding.bind(fragmentBillDetailsBinding.root)
        return fragmentBillDetailsBinding.root
    }

    /**
     * Shows the loading dialog, then requests a forced fresh ID token. On success
     * ApplyCouponSuccessListener continues with the coupon code and its origin flag. On failure
     * BillDetailsFailureListener handles it.
     */
    fun applyCouponWithToken(couponCode: String, fromCouponInput: Boolean) {
        showLoadingDialog(hostActivity, "Processing")
        AppUtils.getCurrentUser().getIdToken(true)
            .addOnSuccessListener(ApplyCouponSuccessListener(this, couponCode, fromCouponInput))
            .addOnFailureListener(BillDetailsFailureListener(this, 0))
    }

    /**
     * The request is built first. When dropshopApi is null, nothing happens and no loading state
     * is cleared here. The call runs on the IO scheduler and delivers on the main thread. Manual
     * entry reports to CouponObserver, while a list selection reports to CouponResultCallback.
     */
    fun validateCoupon(token: String, body: RequestBody, fromCouponInput: Boolean) {
        val couponRequest = dropshopApi?.validateCoupon(token, "application/json", body)
        if (fromCouponInput) {
            if (couponRequest == null) {
                return
            }
            couponRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CouponObserver(this))
        } else {
            if (couponRequest == null) {
                return
            }
            couponRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CouponResultCallback(this))
        }
    }

    /**
     * Uses the shared LoadingDialog helper rather than this fragment's loadingDialog field, so
     * dismissLoadingDialog here does not close that dialog. After a forced token refresh,
     * CreateOrderSuccessListener receives all order parameters.
     */
    fun createOrderWithToken(paymentMethod: String, amount: Double, discount: Double, orderType: String) {
        LoadingDialog.showLoading(hostActivity, "Processing")
        AppUtils.getCurrentUser().getIdToken(true)
            .addOnSuccessListener(CreateOrderSuccessListener(this, orderType, paymentMethod, amount, discount))
            .addOnFailureListener(BillDetailsFailureListener(this, 1))
    }

    /**
     * The message and the cancel button are set on the built AlertDialog rather than the builder,
     * so the create step must come first. Cancel dismisses through
     * DismissDialogListener.BILL_DETAILS.
     */
    fun showOverdueDialog(creditMessageData: String?) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        val title = getString(R.string.payment_overdue)

        // set title of alert dialog
        dialogBuilder.setTitle(title)
            // positive button text and action
            .setPositiveButton(getString(R.string.pay_now), DialogClickListener(this))
        val alert = dialogBuilder.create()
        alert.setMessage(creditMessageData)
        alert.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            DismissDialogListener.BILL_DETAILS
        )
        alert.setOnShowListener(AlertDialogShowListener(alert, this, 0))
        // show alert dialog
        alert.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must be read before mCartBillDetails is built below, since the totals come
        // from cartItems. Missing arguments leave cartItems null and the totals at zero.
        try {
            val items = BillDetailsFragmentArgs.fromBundle(requireArguments()).cartList
            cartItems = listOf(*items)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }

        // Every section starts hidden and is revealed later by updateCartBillViews,
        // showCouponSection, showCartWhenLoaded and the observers.
        fragmentBillDetailsBinding.clCart.visibility = View.GONE
        fragmentBillDetailsBinding.cartCouponView.root.visibility = View.GONE
        fragmentBillDetailsBinding.walletView.root.visibility =
            View.GONE
        fragmentBillDetailsBinding.billDetailsView.root.visibility = View.GONE
        fragmentBillDetailsBinding.creditView.root.visibility = View.GONE
        fragmentBillDetailsBinding.creditViewLt.root.visibility = View.GONE
        userId = SharedPrefs.getRetailerId(hostActivity)
        // The GSTIN comes directly from the "shop" preferences under key "GST". A null value makes
        // the bill show the "add GSTIN" prompt.
        val gst = hostActivity.getSharedPreferences("shop", Context.MODE_PRIVATE).getString(
            "GST",
            null
        )
        shopLine1 = SharedPrefs.getShopLine1(hostActivity)
        fragmentBillDetailsBinding.llCreditBillDetails.visibility = View.GONE
        fragmentBillDetailsBinding.layoutPayNow.visibility = View.GONE
        mCartBillDetails = CartBillDetails(
            calculateOrderValue(),
            DEFAULT_FLAG.toDouble(),
            gst,
            calculateGstAmount()
        )

        fragmentBillDetailsBinding.btnBackToCart.setOnClickListener(BillDetailsClickListener(this, 6))
        fragmentBillDetailsBinding.imgWhatsappBillDetails.setOnClickListener(BillDetailsClickListener(this, 7))
        selectedDiscounts = ArrayList()
        // When offline, the method returns here, so no data is loaded, the coupon sheet is not
        // built and none of the payment buttons below get click listeners.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            NetworkUtils.showNoInternetDialog(requireContext())
            return
        }
        // The user-data request starts first and opens the loading dialog. updateCartBillViews
        // then draws the bill from the cart alone.
        observeUserData()
        updateCartBillViews()
        try {
            // The coupon sheet and its adapter are built once per view. Any missing view throws
            // NullPointerException, which is caught, leaving the remaining fields and
            // offersAdapter unset.
            couponSheet = BottomSheetDialog(requireActivity()).also {
                it.setContentView(R.layout.bottom_sheet_coupons)
            }
            couponEditText = couponSheet?.findViewById(R.id.edt_coupon)
            applyCouponButton = couponSheet?.findViewById(R.id.btn_apply)
            titleText = couponSheet?.findViewById<TextView>(R.id.txt_title)!!
            applyCouponButton?.isEnabled = true
            applyCouponButton?.setOnClickListener(BillDetailsClickListener(this, 4))
            noOffersText = couponSheet!!.findViewById(R.id.txt_no_offers)
            couponsRecycler = couponSheet!!.findViewById(R.id.rv_coupon)
            noOffersText?.visibility = View.GONE
            couponsRecycler?.visibility = View.VISIBLE
            offersAdapter = OffersAdapter(couponsList, offerSelectListener)
            couponsRecycler?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            couponsRecycler?.adapter = offersAdapter
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        try {
            // The coupons request needs a token too. showLoadingDialog returns early while the
            // first dialog is still showing. The shared token event of observeUserData reaches one
            // observer only, so this request takes its own token.
            showLoadingDialog(hostActivity, "Processing")

            // The token result is wrapped in a successful Resource2 and passed to a new
            // BillDetailsObserver, reusing its token handling without any LiveData.
            AppUtils.getCurrentUser().getIdToken(true).addOnSuccessListener {
                BillDetailsObserver(this, 2).onChanged(app.helpers.Resource2(network.dropshop.pachistaka.utils.Status.SUCCESS, it, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Initial payable amount from the cart and any current coupon. Wallet is not included and
        // no flooring applies until refreshBillTotals runs.
        pendingPayable = calculateOrderValue() + DEFAULT_FLAG - couponAmount

        fragmentBillDetailsBinding.txtPaymentPod.setOnClickListener(BillDetailsClickListener(this, 0))
        fragmentBillDetailsBinding.layoutPayNow.setOnClickListener(BillDetailsClickListener(this, 1))
        fragmentBillDetailsBinding.txtOrderOnCredit.setOnClickListener(BillDetailsClickListener(this, 2))
        fragmentBillDetailsBinding.proceedButton.setOnClickListener(BillDetailsClickListener(this, 3))
    }

    /**
     * With a selected offer it shows the applied code and hides the cancel image and the coupon
     * count. Otherwise it shows a count label. Example: 0 coupons gives "No coupons available", 1
     * gives "1 coupon available" and 3 gives "3 coupons available".
     */
    fun showCouponSection() {
        try {
            if (mOffer != null) {
                itemCartCouponBinding.applyCouponLayout.visibility = View.VISIBLE
                itemCartCouponBinding.appliedCouponText.text =
                    "Coupon Applied (" + mOffer?.code + ')'
                itemCartCouponBinding.cancelCouponImage.visibility = View.GONE
                itemCartCouponBinding.couponListIcon.visibility = View.GONE
            } else {
                itemCartCouponBinding.applyCouponLayout.visibility = View.GONE
                itemCartCouponBinding.cancelCouponImage.visibility = View.VISIBLE
                couponCount = couponsList.size
                val couponsMessage =
                    if (couponCount == DEFAULT_FLAG) "No coupons available" else if (couponCount == 1) "1 coupon available" else if (couponCount > 1) "$couponCount coupons available" else ""
                if (couponsMessage != "") {
                    itemCartCouponBinding.couponListIcon.visibility = View.VISIBLE
                    itemCartCouponBinding.couponListIcon.text = couponsMessage
                } else {
                    itemCartCouponBinding.couponListIcon.visibility = View.GONE
                }
            }
            // The whole coupon section becomes visible in both branches. Any exception is caught,
            // so a failure leaves the section as it was.
            fragmentBillDetailsBinding.cartCouponView.root.visibility = View.VISIBLE

            if (couponInput == "") {
                itemCartCouponBinding.cancelCouponImage.setOnClickListener(BillDetailsClickListener(this, 10))
            }

            itemCartCouponBinding.titleText.setOnClickListener(BillDetailsClickListener(this, 11))
            itemCartCouponBinding.couponListIcon.setOnClickListener(BillDetailsClickListener(this, 12))
            itemCartCouponBinding.percentageIcon.setOnClickListener(BillDetailsClickListener(this, 13))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns (payable, discount) for a payment method. The POD or PAY_NOW percentage applies to
     * order minus coupon minus wallet, and only while that result is positive. Example: order
     * 1000, coupon 100, wallet 200, POD value 2 gives discount 14 and payable 686.
     */
    fun calculatePayableAmount(paymentMethod: String): Pair<Double, Double> {
        val amountToCalculate = CurrencyUtils.formatTwoDecimalPlaces(mCartBillDetails.orderValue - couponAmount)
        var discount: Double
        if (amountToCalculate - walletBalance > 0.0) {
            discount = if (paymentMethod == "POD" && isPodOnCashEnabled) {
                CurrencyUtils.formatTwoDecimalPlaces(
                    podPayment?.value!! * (amountToCalculate - walletBalance) / 100
                ).toDouble()
            } else {
                DEFAULT_FLAG.toDouble()
            }
            // Checked after the POD branch. It replaces the discount only for PAY_NOW, and the
            // method strings cannot match both branches.
            if (paymentMethod == "PAY_NOW" && isPayNowOfferEnabled) {
                discount = CurrencyUtils.formatTwoDecimalPlaces(
                    payNowPayment?.value!! * (amountToCalculate - walletBalance) / 100
                ).toDouble()
            }
        } else {
            discount = DEFAULT_FLAG.toDouble()
        }
        val finalAmtWithoutCredit = CurrencyUtils.formatTwoDecimalPlaces(
            mCartBillDetails.orderValue - couponAmount - walletBalance - discount
        )
        // The payable amount is floored at zero when wallet, coupon and discount together reach
        // the order value.
        val payable: Double =
            if (finalAmtWithoutCredit.toDouble() <= 0.0) DEFAULT_FLAG.toDouble() else finalAmtWithoutCredit
        return Pair(payable, discount)
    }

    /**
     * Sums offerPrice times totalQty over the cart, rounded to two places. Example: 50×3 plus
     * 25.5×2 gives 201.0. A null cart is caught and gives 0.0.
     */
    fun calculateOrderValue(): Double {
        var orderValue = 0.0
        try {
            for (cartItem: CartItem in cartItems!!) {
                orderValue += cartItem.offerPrice * cartItem.totalQty
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return CurrencyUtils.formatTwoDecimalPlaces(orderValue).toDouble()
    }

    fun calculateGstAmount(): Double {
        var gstAmount = 0.0
        try {
            // Example: offerPrice 118, gst 18, qty 2: 118 − 118×100/118 = 18, so the item adds 36.
            for (cartItem: CartItem in cartItems!!) {
                // prices include GST, so the tax part is taken out of the offer price
                gstAmount += (cartItem.offerPrice - cartItem.offerPrice * 100 / (100 + cartItem.gst)) * cartItem.totalQty
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return CurrencyUtils.formatTwoDecimalPlaces(gstAmount).toDouble()
    }

    /**
     * Starts the loading dialog, which is ignored if one is already showing, and observes the
     * token LiveData with the view's lifecycle owner, so the observer stops when the view is
     * destroyed. Only JSONException is caught.
     */
    fun observeUserData() {
        try {
            showLoadingDialog(hostActivity, "Processing")
            miscViewModel?.fetchIdToken(AppUtils.getCurrentUser())?.observe(
                viewLifecycleOwner,
                BillDetailsObserver(this, 0)
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The discount list is cleared on every resume, before any reload.
        selectedDiscounts = ArrayList()
        if (isResumeRefresh) {
            isResumeRefresh = false
            observeUserData()
        }
    }

    /**
     * Shows the discount row of a confirm sheet with a leading minus, for example "-" followed by
     * the rupee symbol and "18.00". Throws if either row view is missing from the sheet.
     */
    fun showDiscountRow(sheet: BottomSheetDialog, amount: Double) {
        sheet.findViewById<TextView>(R.id.txtDiscountKey)!!.visibility = View.VISIBLE
        sheet.findViewById<TextView>(R.id.txtDiscount)!!.visibility = View.VISIBLE
        val digits: Int = CurrencyUtils.integerDigits(amount)
        sheet.findViewById<TextView>(R.id.txtDiscount)!!.text = StringBuilder().apply {
            append('-')
            if (digits > 1) {
                append(requireActivity().resources.getString(R.string.symbol_rupee))
                append(CurrencyUtils.formatTwoDecimalPlaces(amount))
            } else {
                append(requireActivity().resources.getString(R.string.symbol_rupee))
                append(String.format("%.2f", amount))
            }
        }.toString()
    }

    /**
     * Reveals the cart and dismisses the loading dialog only when credit is not blocked and no
     * data load is pending. Otherwise both stay as they are.
     */
    fun showCartWhenLoaded() {
        if (!isCreditBlocked && !isDataLoading) {
            fragmentBillDetailsBinding.clCart.visibility = View.VISIBLE
            dismissLoadingDialog(requireActivity())
        }
    }

    /**
     * Keeps a single loading dialog. A request while one is showing is ignored, so its message is
     * not updated. A finishing or destroyed activity gets no dialog. The title is set after show,
     * once the content view exists.
     */
    fun showLoadingDialog(activity: Activity?, message: String?) {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            loadingDialog = Dialog(activity)
            if (loadingDialog!!.window != null) {
                loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            loadingDialog!!.setContentView(R.layout.dialog_loading)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.show()
            loadingDialog!!.findViewById<TextView>(R.id.txt_title)!!.text = message
        }
    }

    /**
     * Dismisses the dialog and clears the field only while it is showing and the activity is still
     * alive. Otherwise the reference is kept, and the next showLoadingDialog replaces it when it
     * is not showing.
     */
    fun dismissLoadingDialog(activity: Activity?) {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
        }
    }

    /**
     * Writes a pair from calculatePayableAmount: first is the payable amount, second is the
     * discount. The discount rows show only for a positive discount. The credit and
     * pay-on-delivery rows are always hidden.
     */
    fun showSheetAmounts(amounts: Pair<Double, Double>, sheet: BottomSheetDialog) {
        if (CurrencyUtils.integerDigits(amounts.first) <= 1) {
            sheet.findViewById<TextView>(R.id.final_order_amount_bs)!!.text =
                StringBuilder().apply {
                    append(requireActivity().resources.getString(R.string.symbol_rupee))
                    append(String.format("%.2f", amounts.first))
                }.toString()
        } else {
            sheet.findViewById<TextView>(R.id.final_order_amount_bs)!!.text =
                StringBuilder().apply {
                    append(requireActivity().resources.getString(R.string.symbol_rupee))
                    append(CurrencyUtils.formatTwoDecimalPlaces(amounts.first.toDouble()))
                }.toString()
        }
        if (amounts.second > 0.0) {
            sheet.findViewById<TextView>(R.id.discount_title_text_view)!!.visibility = View.VISIBLE
            sheet.findViewById<TextView>(R.id.discount_amount_bs)!!.text =
                if (CurrencyUtils.integerDigits(amounts.second) <= 1) {
                    StringBuilder().apply {
                        append('-')
                        append(requireActivity().resources.getString(R.string.symbol_rupee))
                        append(String.format("%.2f", amounts.second))
                    }.toString()
                } else {
                    StringBuilder().apply {
                        append('-')
                        append(requireActivity().resources.getString(R.string.symbol_rupee))
                        append(CurrencyUtils.formatTwoDecimalPlaces(amounts.second.toDouble()))
                    }.toString()
                }
            sheet.findViewById<TextView>(R.id.discount_amount_bs)!!.visibility = View.VISIBLE
        } else {
            sheet.findViewById<TextView>(R.id.discount_title_text_view)!!.visibility =
                View.GONE
            sheet.findViewById<TextView>(R.id.discount_amount_bs)!!.visibility = View.GONE
        }
        sheet.findViewById<TextView>(R.id.credit_used_title_text_view)!!.visibility =
            View.GONE
        sheet.findViewById<TextView>(R.id.credit_used_amount_bs)!!.visibility = View.GONE
        sheet.findViewById<TextView>(R.id.pod_title_text_view)!!.visibility = View.GONE
        sheet.findViewById<TextView>(R.id.pod_amount_bs)!!.visibility = View.GONE
    }

    /**
     * Appends one Discount built from a payment offer. The payment must be non-null, because
     * isProductsExcluded is read with !!. Entries accumulate until the next onResume or
     * onViewCreated replaces the list.
     */
    fun addDiscount(payment: CouponsAndOffers.Data.Payment?, amount: Double) {
        val discount = Discount().apply {
            code = payment?.code
            offerId = payment?.offerId
            value = amount
            isProductsExcluded = payment?.isProductsExcluded!!
        }
        selectedDiscounts!!.add(discount)
    }

    /**
     * Applies or removes the wallet, then recomputes all totals through refreshBillTotals. The
     * applied amount is capped at delivery plus order minus coupon. Example: available 500, order
     * 300, coupon 50 gives a wallet of 250.
     */
    fun toggleWallet(isChecked: Boolean) {
        isWalletUsed = isChecked
        if (isChecked) {
            // A CASHBACK coupon is zeroed first, so the wallet cap uses the full order value.
            if (mOffer?.offerType.equals("CASHBACK")) {
                couponAmount = DEFAULT_FLAG.toDouble()
            }
            walletBalance = CurrencyUtils.formatTwoDecimalPlaces(mAvailableWallet).toDouble()
            itemCartBillDetailsBinding.walletApplied.visibility = View.VISIBLE
            itemCartBillDetailsBinding.walletAppliedAmount.visibility = View.VISIBLE
            // the wallet can not pay more than the remaining amount
            if (walletBalance > CurrencyUtils.formatTwoDecimalPlaces(
                    mCartBillDetails.deliveryCharge + mCartBillDetails.orderValue - couponAmount
                ).toDouble()
            ) {
                walletBalance = CurrencyUtils.formatTwoDecimalPlaces(
                    mCartBillDetails.deliveryCharge + mCartBillDetails.orderValue - couponAmount
                ).toDouble()
            }
            itemCartBillDetailsBinding.walletAppliedAmount.text =
                if (CurrencyUtils.integerDigits(walletBalance) <= 1)
                    StringBuilder("- ").apply {
                        append(requireActivity().getString(R.string.symbol_rupee))
                        append(String.format("%.2f", walletBalance))
                    }.toString()
                else StringBuilder("- ").apply {
                    append(requireActivity().getString(R.string.symbol_rupee))
                    append(CurrencyUtils.formatTwoDecimalPlaces(walletBalance))
                }.toString()
        } else {
            walletBalance = DEFAULT_FLAG.toDouble()
            itemCartBillDetailsBinding.walletApplied.visibility = View.GONE
            itemCartBillDetailsBinding.walletAppliedAmount.visibility = View.GONE
        }
        refreshBillTotals()
    }

    /**
     * Shows the place-order button and hides both old credit due-date rows of a sheet.
     */
    fun hideExtraSheetRows(sheet: BottomSheetDialog) {
        sheet.findViewById<TextView>(R.id.place_order_button_bs)!!.visibility = View.VISIBLE
        sheet.findViewById<TextView>(R.id.old_credit_due_date_title_text_view)!!.visibility =
            View.GONE
        sheet.findViewById<TextView>(R.id.old_credit_due_date_text_view)!!.visibility =
            View.GONE
    }

    // due date one month from today
    fun formatDueDate(): CharSequence {
        // The pattern uses the default locale for the month name. Calendar.add keeps the day of
        // month where it can and moves it to the last day of a shorter month.
        val dateFormat = SimpleDateFormat("MMM dd, yyyy")
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = calendar.time
        calendar.add(Calendar.MONTH, 1)
        return dateFormat.format(calendar.time)
    }

    /**
     * Builds and shows the order confirmation sheet for "CREDIT", "POD" or "PAY_NOW". It lists
     * order value, wallet, coupon and method discount, then the remaining amount. A missing view
     * or an arithmetic error is caught and the sheet is not shown.
     */
    fun showOrderConfirmSheet(creditPaymentMode: String) {
        try {
            // initialise dialog
            val sheet = BottomSheetDialog(requireActivity())
            // set content view
            sheet.setContentView(R.layout.bs_order_confirm)
            sheet.findViewById<TextView>(R.id.txtCreditUsedKey)!!.visibility =
                View.GONE
            sheet.findViewById<TextView>(R.id.txtCreditUsed)!!.visibility =
                View.GONE
            sheet.findViewById<TextView>(R.id.txtDueDateKey)!!.visibility = View.GONE
            sheet.findViewById<TextView>(R.id.txtDueDate)!!.visibility = View.GONE
            sheet.findViewById<TextView>(R.id.txtDiscountKey)!!.visibility = View.GONE
            sheet.findViewById<TextView>(R.id.txtDiscount)!!.visibility = View.GONE
            // setting order value
            sheet.findViewById<TextView>(R.id.txtOrderValueKey)!!.visibility =
                View.VISIBLE
            sheet.findViewById<TextView>(R.id.txtOrderValue)!!.visibility =
                View.VISIBLE
            if (CurrencyUtils.integerDigits(mCartBillDetails.orderValue) <= 1) {
                sheet.findViewById<TextView>(R.id.txtOrderValue)!!.text =
                    StringBuilder().append(requireActivity().resources.getString(R.string.symbol_rupee)).append(
                        String.format("%.2f", mCartBillDetails.orderValue)
                    ).toString()
            } else {
                sheet.findViewById<TextView>(R.id.txtOrderValue)!!.text =
                    StringBuilder().append(requireActivity().resources.getString(R.string.symbol_rupee)).append(
                        CurrencyUtils.formatTwoDecimalPlaces(mCartBillDetails.orderValue.toDouble())
                            .toDouble()
                    ).toString()
            }

            // setting wallet amount
            if (isWalletUsed) {
                sheet.findViewById<TextView>(R.id.txtWalletUsed)!!.visibility =
                    View.VISIBLE
                sheet.findViewById<TextView>(R.id.txtWalletValue)!!.visibility =
                    View.VISIBLE
                if (CurrencyUtils.integerDigits(walletBalance) <= 1) {
                    sheet.findViewById<TextView>(R.id.txtWalletValue)!!.text =
                        "-" + requireActivity().resources.getString(R.string.symbol_rupee) +
                                String.format("%.2f", walletBalance)
                } else {
                    sheet.findViewById<TextView>(R.id.txtWalletValue)!!.text =
                        "-" + requireActivity().resources.getString(R.string.symbol_rupee) +
                                CurrencyUtils.formatTwoDecimalPlaces(walletBalance)
                                    .toDouble()
                }
            } else {
                sheet.findViewById<TextView>(R.id.txtWalletUsed)!!.visibility =
                    View.GONE
                sheet.findViewById<TextView>(R.id.txtWalletValue)!!.visibility =
                    View.GONE
            }

            // The coupon row depends only on mOffer.applied and shows couponAmount, which is zero
            // for CASHBACK offers.
            if (mOffer?.applied == true) {
                sheet.findViewById<TextView>(R.id.txtCouponKey)!!.visibility = View.VISIBLE
                sheet.findViewById<TextView>(R.id.txtCoupon)!!.visibility = View.VISIBLE
                if (CurrencyUtils.integerDigits(couponAmount) <= 1) {
                    sheet.findViewById<TextView>(R.id.txtCoupon)!!.text =
                        StringBuilder().apply {
                            append('-')
                            append(requireActivity().resources.getString(R.string.symbol_rupee))
                            append(String.format("%.2f", couponAmount))
                        }.toString()
                } else {
                    sheet.findViewById<TextView>(R.id.txtCoupon)!!.text =
                        StringBuilder().apply {
                            append('-')
                            append(requireActivity().resources.getString(R.string.symbol_rupee))
                            append(
                                CurrencyUtils.formatTwoDecimalPlaces(couponAmount)
                                    .toDouble()
                            )
                        }.toString()
                }
            } else {
                sheet.findViewById<TextView>(R.id.txtCouponKey)!!.visibility = View.GONE
                sheet.findViewById<TextView>(R.id.txtCoupon)!!.visibility = View.GONE
            }

            // pod/pay now discount
            val podDiscountHolder = Ref.DoubleRef()
            // Here the method percentage is taken of order minus coupon. The wallet only decides
            // whether any discount applies. Example: order 1000, coupon 100, wallet 200, POD value
            // 2 gives 18.
            val amountToCalculate = CurrencyUtils.formatTwoDecimalPlaces(
                mCartBillDetails.orderValue - couponAmount
            )

            if (amountToCalculate - walletBalance > 0.0) {
                if (creditPaymentMode == "POD") {
                    if (isPodOnCashEnabled) {
                        val offerAmount = CurrencyUtils.formatTwoDecimalPlaces(
                            amountToCalculate * podPayment?.value!! / 100
                        )
                        podDiscountHolder.element = offerAmount.toDouble()
                        showDiscountRow(sheet, podDiscountHolder.element)
                    } else {
                        sheet.findViewById<TextView>(R.id.txtDiscountKey)!!.visibility = View.GONE
                        sheet.findViewById<TextView>(R.id.txtDiscount)!!.visibility = View.GONE
                    }
                }
                if (creditPaymentMode == "PAY_NOW") {
                    if (isPayNowOfferEnabled) {
                        val offerAmount = CurrencyUtils.formatTwoDecimalPlaces(
                            amountToCalculate * payNowPayment?.value!! / 100
                        )
                        podDiscountHolder.element = offerAmount.toDouble()
                        showDiscountRow(sheet, podDiscountHolder.element)
                    } else {
                        sheet.findViewById<TextView>(R.id.txtDiscountKey)!!.visibility = View.GONE
                        sheet.findViewById<TextView>(R.id.txtDiscount)!!.visibility = View.GONE
                    }
                }
            }

            // Held in Ref objects so that CheckoutClickListener receives the same holders. The
            // holder for the discount starts at 0.0 when no discount applies.
            val finalAmtWithoutCredit = Ref.ObjectRef<Double>()
            finalAmtWithoutCredit.element = CurrencyUtils.formatTwoDecimalPlaces(
                mCartBillDetails.orderValue - couponAmount - walletBalance - podDiscountHolder.element
            )
            // Floored at zero. Example: order 1000, coupon 100, wallet 200, discount 18 leaves
            // 682.
            if (finalAmtWithoutCredit.element.toDouble() <= 0.0) {
                finalAmtWithoutCredit.element = DEFAULT_FLAG.toDouble()
            }

            when (creditPaymentMode) {
                "CREDIT" -> {
                    sheet.findViewById<TextView>(R.id.txtCreditUsedKey)!!.visibility =
                        View.VISIBLE
                    sheet.findViewById<TextView>(R.id.txtCreditUsed)!!.visibility =
                        View.VISIBLE
                    // Example: 682 left with creditLimit 500 gives 500 on credit and 182 on
                    // delivery. With creditLimit 1000, all 682 goes on credit and the
                    // pay-on-delivery label is hidden.
                    when {
                        // the part above the credit limit is paid on delivery
                        finalAmtWithoutCredit.element.toDouble() > creditLimit -> {
                            sheet.findViewById<TextView>(R.id.txtPODKey)!!.text =
                                requireActivity().resources.getString(R.string.pay_on_delivery)
                            sheet.findViewById<TextView>(R.id.txtPOD)!!.text =
                                if (CurrencyUtils.integerDigits(
                                        Math.round(finalAmtWithoutCredit.element.toDouble() - creditLimit).toDouble()
                                    ) <= 1
                                ) {
                                    requireActivity().resources.getString(R.string.symbol_rupee) +
                                            String.format(
                                                "%.2f",
                                                finalAmtWithoutCredit.element.toDouble() - creditLimit
                                            )
                                } else {
                                    requireActivity().resources.getString(R.string.symbol_rupee) +
                                            CurrencyUtils.formatTwoDecimalPlaces(
                                                finalAmtWithoutCredit.element.toDouble() - creditLimit
                                            )
                                }
                            pendingCredit = creditLimit
                            sheet.findViewById<TextView>(R.id.txtCreditUsed)!!.text =
                                if (CurrencyUtils.integerDigits(pendingCredit) <= 1) {
                                    requireActivity().resources.getString(R.string.symbol_rupee) +
                                            String.format("%.2f", pendingCredit)
                                } else {
                                    requireActivity().resources.getString(R.string.symbol_rupee) +
                                            CurrencyUtils.formatTwoDecimalPlaces(pendingCredit)
                                }
                        }
                        finalAmtWithoutCredit.element.toDouble() < creditLimit -> {
                            sheet.findViewById<TextView>(R.id.txtPODKey)!!.visibility = View.GONE
                            pendingCredit = finalAmtWithoutCredit.element.toDouble()
                            sheet.findViewById<TextView>(R.id.txtCreditUsed)!!.text =
                                if (CurrencyUtils.integerDigits(pendingCredit) <= 1)
                                    requireActivity().resources.getString(R.string.symbol_rupee) +
                                            String.format("%.2f", pendingCredit)
                                else requireActivity().resources.getString(R.string.symbol_rupee) +
                                        CurrencyUtils.formatTwoDecimalPlaces(pendingCredit)
                        }

                        finalAmtWithoutCredit.element.toDouble() == creditLimit -> {
                            sheet.findViewById<TextView>(R.id.txtPODKey)!!.visibility = View.GONE
                            pendingCredit = creditLimit
                            sheet.findViewById<TextView>(R.id.txtCreditUsed)!!.text =
                                if (CurrencyUtils.integerDigits(pendingCredit) <= 1)
                                    requireActivity().resources.getString(R.string.symbol_rupee) +
                                            String.format("%.2f", pendingCredit)
                                else requireActivity().resources.getString(R.string.symbol_rupee) +
                                        CurrencyUtils.formatTwoDecimalPlaces(pendingCredit)
                        }
                    }
                    // pendingAmount comes from the last updateCartBillViews call, so the due date
                    // shows only if that bill had an amount left to pay.
                    if (pendingAmount > 0.0) {
                        sheet.findViewById<TextView>(R.id.txtDueDateKey)!!.visibility =
                            View.VISIBLE
                        sheet.findViewById<TextView>(R.id.txtDueDate)!!.visibility =
                            View.VISIBLE
                        sheet.findViewById<TextView>(R.id.txtDueDate)!!.text =
                            formatDueDate()
                    }
                }
                "POD" -> {
                    paymentMode = "PAY_ON_DELIVERY"
                    sheet.findViewById<TextView>(R.id.txtPODKey)!!.text =
                        requireActivity().resources.getString(R.string.pay_on_delivery)
                    if (CurrencyUtils.integerDigits(finalAmtWithoutCredit.element) > 1) {
                        sheet.findViewById<TextView>(R.id.txtPOD)!!.text =
                            requireActivity().resources.getString(R.string.symbol_rupee) +
                                    CurrencyUtils.formatTwoDecimalPlaces(finalAmtWithoutCredit.element.toDouble())
                    } else {
                        sheet.findViewById<TextView>(R.id.txtPOD)!!.text =
                            requireActivity().resources.getString(R.string.symbol_rupee) +
                                    String.format("%.2f", finalAmtWithoutCredit.element)
                    }
                }
                "PAY_NOW" -> {
                    paymentMode = "CART_PAY_NOW"
                    sheet.findViewById<TextView>(R.id.txtPODKey)!!.text =
                        requireActivity().resources.getString(R.string.pay_now)
                    if (CurrencyUtils.integerDigits(finalAmtWithoutCredit.element) > 1) {
                        sheet.findViewById<TextView>(R.id.txtPOD)!!.text =
                            requireActivity().resources.getString(R.string.symbol_rupee) +
                                    CurrencyUtils.formatTwoDecimalPlaces(finalAmtWithoutCredit.element.toDouble())
                    } else {
                        sheet.findViewById<TextView>(R.id.txtPOD)!!.text =
                            requireActivity().resources.getString(R.string.symbol_rupee) +
                                    String.format("%.2f", finalAmtWithoutCredit.element)
                    }
                }
            }

            if (isDocVerificationPending) {
                sheet.findViewById<TextView>(R.id.doc_verification_msg)!!.visibility = View.GONE
                sheet.findViewById<ImageView>(R.id.info_image_view)!!.visibility = View.GONE
            } else {
                sheet.findViewById<TextView>(R.id.doc_verification_msg)!!.visibility = View.VISIBLE
                sheet.findViewById<ImageView>(R.id.info_image_view)!!.visibility = View.VISIBLE
            }

            sheet.findViewById<TextView>(R.id.txtCancel)!!.setOnClickListener(BottomSheetClickListener(sheet, 0))

            // Confirmation passes the sheet, the method and both Ref holders to
            // CheckoutClickListener, which reads the discount and remaining amount computed above.
            sheet.findViewById<TextView>(R.id.txtConfirmAction)!!.setOnClickListener(
                CheckoutClickListener(this, sheet, creditPaymentMode, podDiscountHolder, finalAmtWithoutCredit)
            )

            sheet.show()
        } catch (np: NullPointerException) {
            np.printStackTrace()
        } catch (ae: ArithmeticException) {
            ae.printStackTrace()
        }
    }
}
