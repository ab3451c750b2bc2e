/*
 * Shows one product in a full-screen dialog: its images, price, mrp, margin, stock, cutoff window
 * and a quantity stepper that writes to the cart. The product comes from the navigation arguments.
 * If the product object is passed, the terms document is fetched and bindProduct runs when it
 * arrives; if only an id is passed, loadProduct is observed through ResultObserver. bindProduct
 * copies the product into fields, logs a product-view event to two analytics services, fills the
 * views, and then runs updateCutoff and updateQuantityUi. updateQuantity redraws the totals and
 * then calls updateQuantityText, which adds the item to the cart or zeroes it through
 * miscViewModel.
 */
package network.dropshop.pachistaka.ui.product.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.adapters.ImagePagerAdapter
import app.callbacks.TagSelectListener
import app.callbacks2.CallbackRouter
import app.factory.ViewModelFactory
import productfactory.ProductViewModelFactory
import app.helpers.CartLoader
import app.helpers.DebugLog
import app.helpers.LoadingDialog
import app.nav.ProductDetailsClickListener
import app.nav.ProductDetailsFragArgs
import app.viewmodel.ProductDetailsViewModel
import app.viewmodel.ProductViewModel
import app.prefs.SharedPrefs
import app.billdetails.observers.ResultObserver
import utils.CurrencyUtils.decimalCount
import utils.CurrencyUtils.roundOff
import app.util.AppUtils
import repositorytasks.ProductDetailsFailureListener
import repositorytasks.ProductDetailsSuccessListener
import utils.CurrencyUtils
import ui.coupon.ProductDetailsBinding
import network.dropshop.pachistaka.BuildConfig
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.Product
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository
import network.dropshop.pachistaka.sharedviewmodel.viewmodel.MiscViewModel
import network.dropshop.pachistaka.ui.product.repository.ProductDetailsRepository
import network.dropshop.pachistaka.ui.product.repository.ProductRepository
import network.dropshop.pachistaka.utils.Constants
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Registered as the image adapter's listener in bindProduct, so a tapped product image comes back
 * through onTagsSelected.
 */
class ProductDetailsFrag() : DialogFragment(),
    TagSelectListener {

    /**
     * Copies of the bound product's values, written in bindProduct and read later by updateCutoff
     * and updateQuantityUi, which do not look at the product itself.
     */
    var productName: String? = null
    var description: String? = null
    var inStock: Int = 0
    var mrp: Double = 0.0
    var moq: Int = 0
    var gst: Double = 0.0
    var showMargin: Boolean = false
    var isCutoffTime: Boolean = false
    var cutoffStartTime: String? = null
    var cutoffEndTime: String? = null
    var noCredit: Boolean = false
    /**
     * Reset to an empty string in onViewCreated before any binding, so the terms text starts fresh
     * for each view.
     */
    var details: String? = null

    var productDetailsViewModel: ProductDetailsViewModel? = null
    var miscViewModel: MiscViewModel? = null

    lateinit var productDetailsBinding: ProductDetailsBinding
    /**
     * The JVM names differ from the default getter and setter so this field does not clash with
     * Fragment.getActivity. It is set in onAttach, and reading it before that throws.
     */
    @get:JvmName("getHostActivity") @set:JvmName("setHostActivity") lateinit var activity: Activity
    /**
     * Starting count that updateQuantityUi copies into quantity and shows in the stepper.
     */
    var baseQuantity = 0
    /**
     * Stepper views found by id in onViewCreated. They are used with !! or ?., so they must be
     * looked up before any quantity method runs.
     */
    var btnPlus: ImageView? = null
    var btnMinus: ImageView? = null
    var txtCount: TextView? = null
    var qtyView: View? = null
    /**
     * Current stepper count, written by updateQuantity and updateQuantityUi and re-read from
     * txtCount in updateQuantityText.
     */
    @JvmField var quantity = 0

    var offerPrice: Double = 0.0
    /**
     * Null when the fragment was opened with only a product id.
     */
    @JvmField var product: Product? = null
    var productId: String? = null
    var supportWhatsapp: String? = null
    var images: List<String>? = ArrayList()

    /**
     * The value "Cart" hides the cart button and its badge and leaves the drawer unlocked.
     */
    var source: String? = ""
    // Category of the page the product was opened from; logged with the product page view.
    var pageCategory: String? = null

    /**
     * Requires productDetailsViewModel to be set first, which onViewCreated does before calling
     * here. Both task listeners run on the main thread, are given code 1, and report into the
     * repository. The observer is tied to the fragment's lifecycle, and each emission of
     * tncProductData binds the product again.
     */
    fun loadProductTnc(product: Product) {
        val repository = productDetailsViewModel!!.repository
        val tncTaskResult = AppUtils.getUtilsRef().document("productTnc").get()
        tncTaskResult
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, ProductDetailsSuccessListener(repository, 1))
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, ProductDetailsFailureListener(repository, 1))
        // Each field of the terms document is one line of the terms list.
        repository.tncProductData.observe(this) { tncList -> bindProduct(product, tncList.data?.data?.values?.map { it.toString() } ?: emptyList()) }
    }
    /**
     * Logs the product-view events, copies the product's values into fields, lays out every
     * section of the screen, and finally applies the cutoff state and the quantity state.
     */
    fun bindProduct(product: Product, list: List<String>) {
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())

        // Describes the single item. The item's PRICE is the mrp, while the event VALUE below is
        // the offer price.
        var bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.productId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "")
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brandName)
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, product.mrp)

        val events = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "")
            putDouble(FirebaseAnalytics.Param.VALUE, product.offerPrice)
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf<Parcelable>(bundle))
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, events)
        // Uses the activity field, so this must run after onAttach.
        val logger = AppEventsLogger.newLogger(this.activity)
        val params = Bundle().apply {
            putString("fb_content_type", "product")
            putString("fb_content_id", product.productId)
            putString("fb_currency", "")
        }
        logger.logEvent("fb_mobile_content_view", product.offerPrice, params)

        productId = product.productId
        images = product.imgs
        offerPrice = product.offerPrice
        productName = product.name
        description = product.description
        inStock = product.inStock
        mrp = product.mrp
        moq = product.moq
        gst = product.gst
        showMargin = product.isShowMargin
        isCutoffTime = product.isCutoffTime
        cutoffStartTime = product.cutoffStartTime
        cutoffEndTime = product.cutoffEndTime
        noCredit = product.isNoCredit

        // INVISIBLE, not GONE, keeps the margin row's space in the layout when the margin is
        // hidden.
        if (showMargin) {
            productDetailsBinding.marginImage.visibility = View.VISIBLE
            productDetailsBinding.txtMargin.visibility = View.VISIBLE
            productDetailsBinding.txtMargin.text = ("" + product.margin + "" + requireActivity().getString(
                R.string.margin) + "").trimIndent()
        } else {
            productDetailsBinding.marginImage.visibility = View.INVISIBLE
            productDetailsBinding.txtMargin.visibility = View.INVISIBLE
        }
        // The pager adapter is set only when there is at least one image and the first entry is
        // non-empty. Otherwise the pager keeps whatever adapter it had.
        if (images != null && images!!.size > 0 && images!![0] != null && images!![0].isNotEmpty()) {
            val adapter =
                ImagePagerAdapter(FacebookSdk.getApplicationContext(), images, this)
            productDetailsBinding.productImageViewPager.adapter = adapter;
            // Tabs show only when there is more than one image. For example, 1 image hides them
            // and 3 images attach 3 tabs through the mediator, whose per-tab setup does nothing.
            if (images!!.size > 1) {
                productDetailsBinding.tabLayoutForPhotos.visibility = View.VISIBLE;
            }else {
                productDetailsBinding.tabLayoutForPhotos.visibility=View.GONE
            }
            if (images!!.size > 1) {
                TabLayoutMediator(
                    productDetailsBinding.tabLayoutForPhotos,
                    productDetailsBinding.productImageViewPager
                ) { _, _ -> }.attach()

            }else{
                productDetailsBinding.tabLayoutForPhotos.visibility=View.GONE
            }
            productDetailsBinding.productImageViewPager.registerOnPageChangeCallback(ImagePageChangeCallback())
        }

        productDetailsBinding.txtPrice.text = requireActivity().getString(R.string.symbol_rupee) + offerPrice.toString()
        productDetailsBinding.txtOfferPrice.visibility = View.GONE
        // Converts 32dp to pixels using the screen density, for example 32 × 2.0 = 64px on a
        // density-2 screen.
        val marginInDp = (productDetailsBinding.txtPriceKey.resources.displayMetrics.density * 32).toInt() // 32dp in pixels
        val layoutParams = productDetailsBinding.txtPriceKey.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMarginEnd(marginInDp)
        // The roundOff text is chosen only when decimalCount returns more than 1.
        if (decimalCount(offerPrice) <= 1) {
            productDetailsBinding.txtPrice.text=requireActivity().getString(R.string.symbol_rupee) + java.lang.String.format("", offerPrice)
        } else {
            productDetailsBinding.txtPrice.text = "${requireActivity().getString(R.string.symbol_rupee)}${roundOff(offerPrice)}"
        }
        // Zero clears every paint flag on the price, including any strike-through.
        productDetailsBinding.txtPrice.setPaintFlags(0)
        productDetailsBinding.txtOfferPriceKey.visibility = View.GONE
        productDetailsBinding.txtOfferPrice.visibility = View.GONE
        // A null or empty name leaves the name view's existing text in place.
        if (productName != null && productName!!.isNotEmpty()) {
            productDetailsBinding.txtProductNameDetails.text = productName
        }

        if (description != null && description!!.isNotEmpty()) {
            productDetailsBinding.txtDescDetails.visibility = View.VISIBLE
            productDetailsBinding.txtDescTitle.visibility = View.VISIBLE
            productDetailsBinding.txtDescDetails.text = description
        }else {
            productDetailsBinding.txtDescTitle.visibility = View.GONE
            productDetailsBinding.txtDescDetails.visibility = View.GONE
        }
        // The mrp row shows only for a positive mrp. At 0 or below, both the key and the value are
        // hidden.
        if (mrp > 0) {
            productDetailsBinding.txtMRPKey.visibility = View.VISIBLE
            productDetailsBinding.txtMRP.visibility = View.VISIBLE
            if (decimalCount(mrp) <= 1) {
                productDetailsBinding.txtMRP.text =
                    requireActivity().getString(R.string.symbol_rupee) + java.lang.String.format(
                        "",
                        mrp
                    )
            } else {
                productDetailsBinding.txtMRP.text =
                    "${requireActivity().getString(R.string.symbol_rupee)}${roundOff(mrp)}"
            }
        } else {
            productDetailsBinding.txtMRPKey.visibility = View.GONE
            productDetailsBinding.txtMRP.visibility = View.GONE
        }
        // With a moq of 0 or less, the label keeps its text from the layout.
        if (moq > 0) {
            productDetailsBinding.txtMOQProductDetails.text = requireActivity().getString(R.string.minimum_order_quantity_product) + " " + moq
        }

        // The COD row is visible only for products flagged noCredit.
        if (noCredit) {
            productDetailsBinding.txtCODDetails.visibility = View.VISIBLE
            productDetailsBinding.imgCODDetails.visibility = View.VISIBLE
        } else {
            productDetailsBinding.txtCODDetails.visibility = View.GONE
            productDetailsBinding.imgCODDetails.visibility = View.GONE
        }

        for (data in list) {
            details = String.format("", details, "- $data")
        }
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters.
        if (details != null) productDetailsBinding.txtReturnPolicyFour.text = details!!.trim { it <= ' ' }

        // The cutoff must be applied before updateQuantityUi, which reads isCutoffTime to decide
        // whether the margin shows.
        updateCutoff()
        updateQuantityUi()
    }

    /**
     * Joins today's date with the product's cutoff start and end times, parsed as dd/MM/yyyy
     * HH:mm:ss. Only endDate is compared with the current time: before it, Buy Now is enabled and
     * the message names the end hour; otherwise Buy Now is disabled and the message names the
     * start hour. For example, with an end of "18:00:00" and a current time of 17:30, the button
     * stays enabled.
     */
    fun updateCutoff() {
        if(isCutoffTime) {
            try {
                val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                val currentTime = SimpleDateFormat("dd/MM/yyyy").format(Date())
                val cTime = Calendar.getInstance().time
                val checkDateStart = "$currentTime $cutoffStartTime"
                // A null or malformed cutoff time makes parse throw, which jumps to the catch and
                // leaves the buy button and cutoff views as they were.
                val startDate = formatter.parse(checkDateStart)
                val checkDateEnd = "$currentTime $cutoffEndTime"
                val endDate = formatter.parse(checkDateEnd)
                DebugLog.log(
                    "cutoffTime ",
                    " cutoffTime $isCutoffTime"
                )
                DebugLog.log(
                    "cutoffStartTime ",
                    " cutoffStartTime $cutoffStartTime"
                )
                DebugLog.log(
                    "cutoffEndTime ",
                    " cutoffEndTime $cutoffEndTime"
                )
                DebugLog.log(
                    "currentTime ",
                    " currentTime $cTime"
                )
                DebugLog.log(
                    "statDate ",
                    " statDate $startDate"
                )
                DebugLog.log(
                    "endDate ",
                    " endDate $endDate"
                )
                val dateFormat: DateFormat = SimpleDateFormat("")
                val strCurrentDate = dateFormat.format(startDate)
                val time: String = strCurrentDate
                val parts = time.split(":").toTypedArray()
                val part1 = parts[0]
                DebugLog.log(
                    "startTime ",
                    " startTime " + parts[0]
                )
                // For example, "07" split on "0" gives "" and "7", and index 1 is taken.
                var t: String? = null
                // single-digit hours drop their leading zero
                t = if (Integer.parseInt(part1) > 9) {
                    parts[0]
                } else {
                    var abcd = parts[0].split("0").toTypedArray()
                    abcd[1]
                }
                DebugLog.log(
                    "formattedStartTime ",
                    " formattedStartTime $t"
                )
                val strCurrentEndDate = dateFormat.format(endDate)
                val endTime: String = strCurrentEndDate
                val parts1 = endTime.split(":").toTypedArray()
                val part2 = parts1[0]
                DebugLog.log(
                    "endTime ",
                    " endTime " + parts1[0]
                )
                var t1: String? = null
                t1 = if (Integer.parseInt(part2) > 9) {
                    parts1[0]
                } else {
                    var abcd = parts1[0].split("0").toTypedArray()
                    abcd[1]
                }
                DebugLog.log(
                    "formattedEndTimey ",
                    " formattedEndTime $t1"
                )
                // Date.before is strict, so at exactly endDate the store counts as closed.
                if (cTime.before(endDate)) {
                    productDetailsBinding.btnBuyNow.isEnabled = true
                    productDetailsBinding.btnBuyNow.setBackgroundColor(requireActivity().resources.getColor(R.color.get_started_button_color))
                    productDetailsBinding.btnBuyNow.setTextColor(requireActivity().resources.getColor(R.color.white))
                    productDetailsBinding.imgClock.visibility = View.VISIBLE
                    productDetailsBinding.txtCutoffTime.visibility = View.VISIBLE
                    productDetailsBinding.txtCutoffTime.setTextColor(requireActivity().resources.getColor(R.color.retailer_name))
                    productDetailsBinding.txtCutoffTime.text = "Order before ${t1}PM for delivery tomorrow"
                } else {
                    DebugLog.log(
                        "formattedEndTimey ",
                        " formattedEndTimey $t"
                    )
                    productDetailsBinding.btnBuyNow.isEnabled = false
                    productDetailsBinding.btnBuyNow.setBackgroundColor(requireActivity().resources.getColor(R.color.border_grey))
                    productDetailsBinding.btnBuyNow.setTextColor(requireActivity().resources.getColor(R.color.white))
                    productDetailsBinding.txtCutoffTime.visibility = View.VISIBLE
                    productDetailsBinding.imgClock.visibility = View.VISIBLE
                    productDetailsBinding.txtCutoffTime.setTextColor(requireActivity().resources.getColor(R.color.retailer_name))
                    productDetailsBinding.txtCutoffTime.text = "Closed for now. Opens again after " + t + ""
                }
            } catch (e: Exception) {
                val msg = StringBuilder()
                msg.append("showTiming ")
                    .append(e.toString())
                val message = msg.toString()
                // The error is logged only for local and staging builds. Other builds swallow it
                // silently.
                if (BuildConfig.BUILD_TYPE == "local" || BuildConfig.BUILD_TYPE == "staging") {
                    Log.e("ProductDetailsFrag", message)
                }
            }
        }else {
            productDetailsBinding.imgClock.visibility = View.GONE
            productDetailsBinding.txtCutoffTime.visibility = View.GONE
        }

    }


    /**
     * The binding is created here because onViewCreated, onResume and every bind method reach
     * views through it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_product_details, container, false)
        productDetailsBinding = ProductDetailsBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * The badge is hidden when the "cart" preferences report empty (missing counts as empty) or
     * when the screen was opened from the cart.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        if (activity.getSharedPreferences("cart", 0).getBoolean("isEmpty", true) || source == "Cart") {
            productDetailsBinding.txtCartCounterBadgeProduct.visibility = View.GONE
        } else {
            productDetailsBinding.txtCartCounterBadgeProduct.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads the cart on every start, with results routed back to this fragment.
     */
    override fun onStart() {
        super.onStart()
        CartLoader.loadCartItems(activity, CallbackRouter(this))
    }
    /**
     * The order here matters: views and ViewModels are set up before loadProductTnc or loadProduct
     * run, because both depend on productDetailsViewModel.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        btnMinus = view.findViewById(R.id.btnMinus)
        btnPlus = view.findViewById(R.id.btnPlus)
        txtCount = view.findViewById(R.id.txtCount)
        qtyView = view.findViewById(R.id.qty)
        productDetailsBinding.txtDescTitle.visibility=View.GONE
        // Both ViewModels are scoped to this fragment, not the activity.
        productDetailsViewModel = ViewModelProvider(this,ViewModelFactory(ProductDetailsRepository(),requireActivity().application)).get(ProductDetailsViewModel::class.java)
        val productViewModel: ProductViewModel =
            ViewModelProvider(this, ProductViewModelFactory(ProductRepository())).get(
                ProductViewModel::class.java
            )
        miscViewModel = ViewModelProvider(this,ViewModelFactory(MiscRepository(),requireActivity().application)).get(MiscViewModel::class.java)
        supportWhatsapp = SharedPrefs.getSupportWhatsapp(activity)
        details = ""
        // Without arguments, nothing is loaded and the screen keeps its layout defaults.
        if (arguments != null) {
            product = ProductDetailsFragArgs.fromBundle(requireArguments()).product
            source = ProductDetailsFragArgs.fromBundle(requireArguments()).prev
            // A passed product binds once its terms arrive. Otherwise a non-empty productId is
            // loaded with a loading dialog showing, and a null or empty id loads nothing.
            if (product != null) {
                productId = product!!.productId
                loadProductTnc(product!!)
            } else {
                productId =
                    ProductDetailsFragArgs.fromBundle(requireArguments()).productId
                if (productId != null && productId!!.isNotEmpty()) {
                    val productId = productId
                    try {
                        // The dialog is dismissed in onStop if it is still showing.
                        LoadingDialog.showLoading(activity, "Processing...")
                        productDetailsViewModel!!.loadProduct(productId!!).
                            observe(this, ResultObserver(this))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
        // Locks the activity's drawer closed unless the screen was opened from the cart. In that
        // case the cart button and badge are hidden instead.
        if ((source != "Cart")) {
            (requireActivity().findViewById<View>(R.id.drawer_layout) as DrawerLayout)
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            productDetailsBinding.btnCart.visibility = View.GONE
            productDetailsBinding.txtCartCounterBadgeProduct.visibility = View.GONE
        }

        // Codes 0 to 3 tell the shared click listener which control was tapped.
        productDetailsBinding.imgBack.setOnClickListener(ProductDetailsClickListener(this, 0))
        productDetailsBinding.btnCart.setOnClickListener(ProductDetailsClickListener(this, 1))
        productDetailsBinding.imgWhatsappProductDetails.setOnClickListener(ProductDetailsClickListener(this, 2))
        productDetailsBinding.btnShare.setOnClickListener(ProductDetailsClickListener(this, 3))
        val controller = NavHostFragment.findNavController(this)
        // Tied to the view lifecycle, so the callback is removed when this view is destroyed and
        // no longer intercepts back presses.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(controller)
        )
    }

    /**
     * Moves x one step. Plus goes from 0 straight to moq, and otherwise adds qtyIncrement without
     * exceeding min(inStock, qtyMax). Minus subtracts qtyIncrement while above moq, and otherwise
     * drops to 0. The result is stored in quantity, then the totals, GST, margin and count are
     * redrawn, and finally updateQuantityText pushes the change to the cart.
     */
    fun updateQuantity(product: Product?, action: Constants.QuantityAction, x: Int) {
        var x = x

        // Returns with no change when the product has no id. A null product throws here, which the
        // catch below does not cover because it sits outside the try.
        if (product!!.productId == null) return
        try {
            if (action == Constants.QuantityAction.PLUS) {
                // For example, with inStock 50, qtyMax 20, moq 5 and qtyIncrement 5, presses go 0
                // → 5 → … → 20 and then stop, because 20 + 5 > 20.
                if (x < Math.min(product.inStock, product.qtyMax) && (x <= 0 || x + product.qtyIncrement <= Math.min(product.inStock, product.qtyMax))) {
                    x = if (x <= 0) {
                        product.moq
                    } else {
                        x + product.qtyIncrement
                    }
                    if (showMargin&&!isCutoffTime) {
                        productDetailsBinding.gif.visibility = View.VISIBLE
                        Glide.with(this).asGif().load(R.drawable.coin)
                            .listener(CoinGifLoadListener()).into(productDetailsBinding.gif)
                    }
                    quantity = x
                    // The limit label shows once quantity reaches either inStock or qtyMax.
                    if (quantity == product.inStock || quantity == product.qtyMax) {
                        productDetailsBinding.txtOutOfStockProductDetails.setVisibility(View.VISIBLE)
                    } else {
                        productDetailsBinding.txtOutOfStockProductDetails.setVisibility(View.GONE)
                    }
                }
            } else {
                productDetailsBinding.txtOutOfStockProductDetails.setVisibility(View.GONE)
                // For example, with moq 5 and qtyIncrement 5: 10 → 5, then 5 → 0.
                if (x > 0 && x > product.moq) {
                    x = x - product.qtyIncrement
                    product.setQty(x)
                } else {
                    x = 0
                    product.setQty(x)
                }
                quantity = x
            }
            // For any x of 1 or more the GST line shows, along with the coin GIF when margins
            // apply. At 0, both are hidden.
            if (x > 1) {
                productDetailsBinding.txtGST.visibility = View.VISIBLE
                if (showMargin&&!isCutoffTime) {
                    productDetailsBinding.gif.visibility = View.VISIBLE
                }
            } else if (x == 1) {
                productDetailsBinding.txtGST.visibility = View.VISIBLE
                if (showMargin&&!isCutoffTime) {
                    productDetailsBinding.gif.visibility = View.VISIBLE
                }
            } else {
                productDetailsBinding.txtGST.visibility = View.GONE
                productDetailsBinding.gif.visibility = View.GONE
            }
            // For example, an offerPrice of 99.5 with x = 3 gives a total of 298.5 before
            // formatting.
            val totalPrice = roundOff(product.offerPrice * x)
            if (decimalCount(totalPrice) <= 1) {
                productDetailsBinding.txtTotalValue.text = "${
                    requireActivity().getString(R.string.symbol_rupee)
                }${java.lang.String.format("", totalPrice)}"
            } else {
                productDetailsBinding.txtTotalValue.text = "${
                    requireActivity().getString(R.string.symbol_rupee)
                }${roundOff(
                    totalPrice.toDouble()
                )}"
            }
            var txtGst = ""
            if (product.gst > 0) {
                // A whole-number GST prints as an integer, so 18.0 gives "Including 18", while
                // 12.5 goes through roundOff.
                txtGst = if (product.gst % 1 == 0.0) {
                    "Including " + product.gst.toInt() + ""
                } else {
                    "Including " + roundOff(
                        product.gst
                    ) + ""
                }
            }

            productDetailsBinding.txtGST.text = txtGst

            // The margin for x units is worked out from mrp and offerPrice by
            // CurrencyUtils.calculateMargin.
            val earn = product.getMrp().let {
                product.getOfferPrice().let { it1 ->
                    CurrencyUtils.calculateMargin(
                        it,
                        it1,
                        x
                    )
                }
            }
            // Margin views change only when margins are shown and no cutoff applies. Otherwise
            // they keep their current state.
            if (showMargin&&!isCutoffTime) {
                if (earn > 0) {
                    productDetailsBinding.txtTotalSaving.visibility = View.VISIBLE
                    productDetailsBinding.gif.visibility = View.VISIBLE
                    if (decimalCount(earn) <= 1) {
                        productDetailsBinding.txtTotalSaving.text =
                            resources.getString(R.string.you_will_earn) + " " + requireActivity().getString(
                                R.string.symbol_rupee
                            ) + java.lang.String.format(
                                "",
                                earn
                            ) + " profit."
                    } else {
                        productDetailsBinding.txtTotalSaving.text =
                            resources.getString(R.string.you_will_earn) + " " + requireActivity().getString(
                                R.string.symbol_rupee
                            ) + roundOff(earn) + " profit."
                    }
                } else {
                    productDetailsBinding.gif.visibility = View.GONE
                    productDetailsBinding.txtTotalSaving.visibility = View.GONE
                }
            }

            // The count must be written before updateQuantityText, which reads it back from this
            // view.
            txtCount!!.text = x.toString() + ""
            updateQuantityText()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Resets quantity to baseQuantity and draws the matching state. At 0 the total is zero, and
     * the stepper shows only when inStock covers moq; for example, inStock 3 with moq 5 shows "Out
     * of Stock" instead. Above 0, it draws the total, GST, margin and count, and shows the limit
     * label as updateQuantity does.
     */
    @SuppressLint("SetTextI18n")
    fun updateQuantityUi() {

        try {
            quantity = baseQuantity
            if (quantity <= 0) {
                productDetailsBinding.txtTotalValue.text =
                    "${requireActivity().getString(R.string.symbol_rupee)}0.00"
                if (inStock >= moq) {
                    productDetailsBinding.txtOutOfStockProductDetails.setVisibility(View.GONE)
                    qtyView!!.visibility = View.VISIBLE
                } else {
                    qtyView!!.visibility = View.GONE
                    productDetailsBinding.txtOutOfStockProductDetails.setVisibility(View.VISIBLE)
                    productDetailsBinding.txtOutOfStockProductDetails.text = "Out of Stock"

                }
            } else {
                val totalPrice = roundOff(offerPrice * quantity)
                if (decimalCount(totalPrice) <= 1) {
                    productDetailsBinding.txtTotalValue.text = "${
                        requireActivity().getString(R.string.symbol_rupee)
                    }${java.lang.String.format("", totalPrice)}"
                } else {
                    productDetailsBinding.txtTotalValue.text =
                        "${requireActivity().getString(R.string.symbol_rupee)}${
                            roundOff(
                                totalPrice.toDouble()
                            )
                        }"
                }
                var txtGst = ""
                if (gst > 0) {
                    txtGst = if (gst % 1 == 0.0) {
                        "Including " + gst.toInt() + ""
                    } else {
                        "Including " + roundOff(gst) + ""
                    }
                }
                productDetailsBinding.txtGST.text = txtGst
                // The margin uses baseQuantity, which equals quantity at this point.
                if (showMargin&&!isCutoffTime) {
                    val totalMargin = mrp.let { offerPrice.let { it1 ->
                        CurrencyUtils.calculateMargin(it,
                            it1,baseQuantity)
                    } }
                    if (totalMargin > 0) {
                        productDetailsBinding.txtTotalSaving.visibility = View.VISIBLE
                        productDetailsBinding.gif.visibility = View.VISIBLE
                        productDetailsBinding.txtTotalSaving.text =
                            if (decimalCount(totalMargin) <= 1) {
                                "You will earn ${
                                    requireActivity().getString(R.string.symbol_rupee)
                                }${java.lang.String.format("", totalMargin)} profit."
                            } else {
                                "You will earn ${requireActivity().getString(R.string.symbol_rupee)}${
                                    roundOff(totalMargin)} profit."
                            }
                        productDetailsBinding.gif.visibility = View.VISIBLE
                        Glide.with(this).asGif().load(R.drawable.coin)
                            .listener(CoinGifListener()).into(productDetailsBinding.gif)
                    } else {
                        productDetailsBinding.gif.visibility = View.GONE
                        productDetailsBinding.txtTotalSaving.visibility = View.GONE
                    }
                }
                txtCount!!.text = "$baseQuantity"
                if (product != null) {
                    if (quantity == product!!.inStock || quantity == product!!.qtyMax) {
                        productDetailsBinding.txtOutOfStockProductDetails.setVisibility(View.VISIBLE)
                    } else {
                        productDetailsBinding.txtOutOfStockProductDetails.setVisibility(View.GONE)
                    }
                }
            }
            // The stepper buttons get their listeners here, with codes 4 for minus and 5 for plus,
            // so they respond only once this has run.
            btnMinus?.setOnClickListener(ProductDetailsClickListener(this, 4))
            btnPlus?.setOnClickListener(ProductDetailsClickListener(this, 5))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Syncs the cart with the count shown in txtCount. A positive count adds the product at that
     * quantity, but only when the product has an id, a name, a positive offerPrice and a shop id
     * exists. A count of "0" calls updateCartQuantity with quantity 0 and -moq.
     */
    @SuppressLint("SetTextI18n")
    fun updateQuantityText() {
        val maxtxt = txtCount!!.text.toString().trim { it <= ' ' }
        quantity = maxtxt.toInt()
        val currentShop = SharedPrefs.getShopId(activity)
        try {
            if (maxtxt.isNotEmpty() && maxtxt != "0") {
                if ((product != null) && (!(product!!.productId == null) && product!!.productId != "")
                    && (!(product!!.name == null) && product!!.name != "") && product!!.offerPrice > 0
                    && (quantity > 0
                            ) && (currentShop != null && currentShop.isNotEmpty())
                ) {
                    miscViewModel!!.addToCart("Product", product!!, quantity, currentShop)
                }
            } else if (maxtxt == "0") {
                if ((!(product!!.productId == null) && product!!.productId != "")
                    && (!(product!!.name == null) && product!!.name != "") && product!!.offerPrice > 0
                ) {
                    miscViewModel!!.updateCartQuantity(
                        product!!,
                        0,
                        currentShop!!,
                        -product!!.moq,
                        true,
                        "Products List Page View"
                    )
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the activity field here, so any code reading it must run after attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    /**
     * The style must be set before the dialog is created, which is why it goes in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStop() {
        super.onStop()
        // Closes a loading dialog that was left open while loadProduct was pending.
        LoadingDialog.dismissLoading(requireActivity())
        viewModelStore.clear()
    }

    /**
     * Opens ProductImageActivity with the whole image list and the index of the tapped image.
     */
    override fun onTagsSelected(productImages: List<String>, position: Int) {
        val i = Intent(context, ProductImageActivity::class.java)
        i.putStringArrayListExtra("productImages", productImages as ArrayList<String>)
        i.putExtra("image_position", position)
        startActivity(i)
    }



    companion object {
        @JvmField
        val TAG: String = ProductDetailsFrag::class.java.name
    }
}
