/*
 * Runs the home screen: it inflates the layout, shows an empty state when the "APP" preferences
 * flag UNDER_MAINTENANCE is set or the network is down, and otherwise starts the Firebase loads
 * and builds the HomeViewModel. onCreateView calls loadUserShop and loadHomeData, which greet the
 * retailer, load the cart, register the push token, read the app settings document and subscribe
 * to topics. onViewCreated then builds HomeViewModel from the stored shop, warehouse and cluster
 * ids and observes its initialData through ResultObserver. The quantity listener reads the
 * quantities map and products list that loadHomeData creates, so it relies on loadHomeData having
 * run first.
 */
package network.dropshop.pachistaka.ui.home.view

import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import coil.load
import coil.request.CachePolicy
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import ui.coupon.ScreenBinding
import factories.HomeViewModelFactory
import app.callbacks3.FailureHandler
import app.helpers.CartLoader
import app.helpers.CartUpdater
import app.helpers.LoadingDialog
import app.helpers.NetworkUtils
import app.helpers.ToastUtils
import app.adapter.BannersAdapter
import app.adapter.BrandAdapter
import app.adapter.CategoryAdapter
import app.adapter.HomeCardAdapter
import app.adapter.HomeSectionAdapter
import app.adapter.MarginCardAdapter
import app.adapter.OffersAdapter
import app.callbacks4.Action
import app.callbacks4.HomeActionCallbacks
import app.callbacks4.HomeClickListener
import app.callbacks4.HomeFailureListener
import app.callbacks4.HomeSuccessListener
import app.callbacks4.ProfileContactListener
import app.callbacks4.TokenTaskListener
import app.callbacks4.TopicListener
import app.callbacks4.TopicSubscribeListener
import network.dropshop.pachistaka.BuildConfig
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.model.CartItem
import network.dropshop.pachistaka.model.OrderItem
import network.dropshop.pachistaka.model.Product
import network.dropshop.pachistaka.utils.Constants
import app.billdetails.observers.ResultObserver
import app.prefs.SharedPrefs
import app.callbacks.ProductClickListener
import app.callbacks.QuantityChangeListener
import com.google.firebase.database.FirebaseDatabase
import app.callbacks2.ResultDispatcher
import app.callbacks2.CallbackTask
import viewmodels.HomeViewModel
import utils.CurrencyUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.min
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.FieldValue

class HomeFragment :
    Fragment() {
    /**
     * Cleared in onDestroyView together with the binding.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Null before onCreateView and after onDestroyView, which is why every view access goes
     * through a safe call.
     */
    @JvmField var binding: ScreenBinding? = null
    /**
     * Every HomeActionCallbacks field here and below gets this fragment and a different number,
     * one per adapter or listener role.
     */
    val sessionListener: ProductClickListener = HomeActionCallbacks(this, 1)
    @JvmField var pageNumber = 0
    val productQuantityListener: QuantityChangeListener = object : QuantityChangeListener {
        override fun onOrderItemQuantityChanged(
            action: Constants.QuantityAction?,
            orderItem: OrderItem,
            position: Int
        ) {
        }

        override fun onCartItemQuantityChanged(
            action: Constants.QuantityAction?,
            cartItem: CartItem,
            position: Int
        ) {
        }

        override fun onItemRemoved(position: Int) {
            TODO("Not yet implemented")
        }

        // Moves a product's quantity in steps of qtyIncrement, limited by stock and qtyMax on the
        // way up and by moq on the way down. Each change goes to CartUpdater with the signed step,
        // and the new qty is written back into products.
        override fun onProductQuantityChanged(
            action: Constants.QuantityAction?,
            product: Product,
            position: Int,
        ) {
            // Any exception, including the NullPointerException from the !! reads when
            // loadHomeData has not yet created quantities and products, is only printed.
            try {
                if (product.productId == null) {
                    return
                }
                val shopId = SharedPrefs.readShopId(activity)
                // The previous quantity comes from the quantities map, not from product.qty, and
                // the map must hold an entry for this productId.
                val previousQuantity = quantities!![product.productId]!!

                // ✅ PLUS ACTION
                if (action == Constants.QuantityAction.PLUS) {
                    // Check if we can increase quantity
                    val maxAllowed = min(product.inStock, product.qtyMax)

                    // Example: inStock 10, qtyMax 8, qtyIncrement 3. From 6, maxAllowed is 8 and 6
                    // + 3 = 9 exceeds it, so nothing happens. From 3, the quantity becomes 6.
                    if (previousQuantity >= maxAllowed || previousQuantity + product.qtyIncrement > maxAllowed) {
                        return
                    }

                    val quantity = previousQuantity + product.qtyIncrement

                    // Validate product
                    if (product.productId == null || product.productId == "" ||
                        product.name == null || product.name == "" ||
                        !(product.offerPrice > 0.0)
                    ) {
                        // A product without an id, without a name or without a positive offer
                        // price is rejected before the cart is touched.
                        ToastUtils.showStyledToast(context, "Try again!", 1)
                        return
                    }

                    // Update cart
                    CartUpdater.updateCartQuantity(
                        activity!!,
                        "Home",
                        product,
                        quantity,
                        shopId,
                        product.qtyIncrement
                    )

                    // Update local UI
                    product.qty = quantity
                    // The bounds check skips the list write when position is past the end, but the
                    // cart update above has already gone out.
                    if (position < products!!.size) {
                        products!![position] = product
                    }
                }
                // ✅ MINUS ACTION
                else {
                    // Check if we can decrease quantity
                    if (previousQuantity > 0 && previousQuantity > product.moq) {
                        // Example: moq 2, qtyIncrement 2. From 4, since 4 > 2, the quantity
                        // becomes 2. From 2, this branch is skipped and the item is removed below.
                        val quantity = previousQuantity - product.qtyIncrement

                        // Validate product
                        if (product.productId != null && product.productId != "" &&
                            product.name != null && product.name != "" &&
                            product.offerPrice > 0.0
                        ) {
                            // Update cart
                            CartUpdater.updateCartQuantity(
                                activity!!,
                                "Home",
                                product,
                                quantity,
                                shopId,
                                -product.qtyIncrement
                            )

                            // Update local UI
                            product.qty = quantity
                        } else {
                            ToastUtils.showStyledToast(context, "Try again!", 1)
                        }
                        // This write happens even when validation failed, and in that case it puts
                        // back the unchanged product.
                        if (position < products!!.size) {
                            products!![position] = product
                        }
                    }
                    // ✅ REMOVE FROM CART (quantity already 0 or below MOQ)
                    else {
                        // Reached when the previous quantity is 0 or no larger than moq. The cart
                        // quantity is set to 0 and the delta passed is minus moq.
                        if (product.productId != null && product.productId != "" &&
                            product.name != null && product.name != "" &&
                            product.offerPrice > 0.0
                        ) {
                            // Update cart with quantity 0
                            CartUpdater.updateCartQuantity(
                                activity!!,
                                "Home",
                                product,
                                0,
                                shopId,
                                -product.moq
                            )

                            // Update local UI
                            product.qty = 0
                        } else {
                            ToastUtils.showStyledToast(context, "Try again!", 1)
                        }
                        if (position < products!!.size) {
                            products!![position] = product
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Created empty in loadHomeData, keyed by productId.
     */
    @JvmField var quantities: HashMap<String?, Int?>? = null
    @JvmField var viewModel: HomeViewModel? = null
    @JvmField var dataRequested: Boolean = false
    @JvmField var firstLoad: Boolean = true
    val categoryListener: BannersAdapter.BannerCallback = HomeActionCallbacks(this, 2)
    @JvmField var activity: Activity? = null
    @JvmField var shopName: String? = null
    @JvmField var shopCluster: String? = null
    @JvmField var shopId: String? = null
    /**
     * Replaced by a new empty list on each loadHomeData call. The quantity listener updates it by
     * adapter position.
     */
    @JvmField var products: ArrayList<Product>? = null
    @JvmField var warehouseId: String? = null
    val shopClickListener: OffersAdapter.OffersCallback = HomeActionCallbacks(this, 3)
    val cartChangeListener: MarginCardAdapter.MarginCardListener = HomeActionCallbacks(this, 4)
    val wishlistListener: HomeCardAdapter.HomeCardListener = HomeActionCallbacks(this, 5)
    val orderListener: HomeSectionAdapter.SectionActions = HomeActionCallbacks(this, 6)
    @JvmField var dataLoader: HomeSectionAdapter? = null
    /**
     * Set in onAttach from the host activity.
     */
    @JvmField var hostListener: Action? = null
    val addressListener: CategoryAdapter.CategoryClickListener = HomeActionCallbacks(this, 7)
    val searchListener: BrandAdapter.BrandClickListener = HomeActionCallbacks(this, 8)


    /**
     * Does nothing unless warehouseId is non-empty. onCreateView passes the stored shop id as the
     * first argument and the current user id as the second, and CallbackTask receives both along
     * with this fragment.
     */
    fun loadUserShop(
        warehouseId: String?,
        shopId: String?,
    ) {
        if (warehouseId != null && warehouseId.isNotEmpty()) {
            AppUtils.getShopsRef().document(warehouseId).get()
                .addOnSuccessListener(CallbackTask(this, warehouseId, shopId))
                .addOnFailureListener(HomeFailureListener(this, 0))
        }
    }

    /**
     * Clears the quantities and products state, then starts several independent Firebase requests.
     * Their results arrive through callback objects, so nothing here waits for them.
     */
    fun loadHomeData() {
        quantities = HashMap<String?, Int?>()
        binding?.refreshLayout?.visibility = View.VISIBLE
        products = ArrayList<Product>()
        val retailerFirstName = SharedPrefs.getRetailerFirstName(activity)
        if (retailerFirstName != null && retailerFirstName.isNotEmpty()) {
            // Only the first space-separated word is kept and its first letter upper-cased, so
            // "ravi kumar" shows "Hello, Ravi".
            val nameParts = retailerFirstName
                .split(" ")
                .toTypedArray()

            val firstName = nameParts[0]
            val capitalizedName =
                firstName.substring(0, 1).uppercase(Locale.getDefault()) +
                        firstName.substring(1)

            binding?.titleView?.setText("Hello, $capitalizedName")
        } else {
            binding?.titleView?.setText("Hello")
        }

        CartLoader.loadCartItems(activity, HomeActionCallbacks(this, 0))
        FirebaseDatabase.getInstance().getReference()
            .child("support").
                    addListenerForSingleValueEvent(ProfileContactListener(this))
        if (SharedPrefs.readShopId(activity) != null) {
            SharedPrefs.readShopId(activity)
        }
        // The retailer id, not the shop id, becomes the document key for token registration.
        val shopId: String? = SharedPrefs.getRetailerId(activity)
        val prefs = activity!!.getSharedPreferences("retailer", MODE_PRIVATE)
        val deviceTokenSaved = prefs.getString("deviceToken", null)

        // A token already stored in the "retailer" preferences is sent right away. Otherwise FCM
        // is asked for one and TokenTaskListener handles the result.
        if (deviceTokenSaved != null) {
            registerDeviceToken(shopId, deviceTokenSaved)
        } else {
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(TokenTaskListener(this, shopId))
        }
        // The topic subscriptions are started in also, right after the settings read is queued,
        // and do not depend on its result.
        AppUtils.getUtilsRef().document("app").get()
            .addOnSuccessListener(HomeSuccessListener(this, 0))
            .addOnFailureListener(HomeFailureListener(this, 1))
            .also {
                FirebaseMessaging.getInstance().subscribeToTopic("all_users")
                    .addOnCompleteListener(TopicListener.SUBSCRIBE)
                // Only debug builds also join the "testing" topic.
                if (BuildConfig.BUILD_TYPE == "debug") {
                    FirebaseMessaging.getInstance().subscribeToTopic("testing")
                        .addOnCompleteListener(TopicSubscribeListener.SUBSCRIBE)
                }
            }
        // Reset here, although onCreateView sets it to true just before calling this method.
        dataRequested = false
    }

    /**
     * Writes the push token, the app version string and device details into the retailer document.
     * The merge option keeps the document's other fields.
     */
    fun registerDeviceToken(shopId: String?, deviceToken: String) {

        val androidId = Settings.Secure.getString(
            requireContext().getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        Log.i("HomeFragment", "pushDeviceId: $androidId")

        val updates = HashMap<String?, Any?>()
        updates["deviceToken"] = deviceToken
        updates["appVersion"] = "2.0.9 (36)"

        val phoneInfo = HashMap<String, Any?>()
        phoneInfo["phoneModel"] = Build.MANUFACTURER + " " + Build.MODEL
        phoneInfo["phoneOs"] = Build.VERSION.SDK_INT
        phoneInfo["androidId"] = androidId
        updates["phoneInfo"] = phoneInfo

        // Nothing is written without a retailer id.
        if (shopId != null) {
            AppUtils.getRetailersRef().document(shopId).set(updates, SetOptions.merge())
                .addOnSuccessListener(ResultDispatcher(deviceToken))
                .addOnFailureListener(FailureHandler.TOKEN)
        }
    }

    /**
     * When the first argument is true, as in the no-internet call, the back button is shown. When
     * it is false, as in the maintenance call, the back button is hidden and three views stop
     * taking clicks. Either way the list panel replaces the content and refresh indicators.
     */
    fun showEmptyState(inMaintenance: Boolean, header: String?, message: String?) {
        binding?.progressBar?.visibility = View.GONE
        binding?.refreshLayout?.isRefreshing = false
        binding?.refreshLayout?.visibility = View.GONE
        binding?.panel?.visibility = View.GONE
        binding?.listPanel?.visibility = View.VISIBLE
        if (inMaintenance) {
            binding?.backButton?.visibility = View.VISIBLE
        } else {
            binding?.backButton?.visibility = View.GONE
            binding?.imageFirst?.isClickable = false
            binding?.actionButton?.isClickable = false
            binding?.secondaryButton?.isClickable = false
        }

        val imageView = binding?.imageFourth
        imageView?.load(R.drawable.no_iternet) {
            crossfade(true)
            memoryCachePolicy(CachePolicy.ENABLED)
        }

        binding?.detailView?.setText(header)
        binding?.noteView?.setText(message)
    }

    /**
     * arrayUnion adds shopId to the retailer's shopIds array only if it is not already there, and
     * merge keeps the rest of the document. retailerShopId must not be null.
     */
    fun fetchShopProducts(shopId: String?, retailerShopId: String?) {
        val requestData = HashMap<String?, Any?>()
        requestData["shopIds"] = FieldValue.arrayUnion(
            *arrayOf<Any?>(shopId))
        AppUtils.getRetailersRef().document(retailerShopId!!).set(requestData, SetOptions.merge())
            .addOnSuccessListener(HomeSuccessListener(this, 1))
            .addOnFailureListener(FailureHandler.HOME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated before any branch, because showEmptyState below reads the binding.
        binding = ScreenBinding.inflate(inflater, container, false)
        if (getContext()!!.getSharedPreferences("APP", MODE_PRIVATE)
                .getBoolean("UNDER_MAINTENANCE", false)
        ) {
            // The maintenance message goes into the header slot and the message text is left
            // empty.
            showEmptyState(
                false,
                getContext()!!.getSharedPreferences("APP", MODE_PRIVATE)
                    .getString("UNDER_MAINTENANCE_MSG", "")!!,
                ""
            )
        } else {
            // Pull-to-refresh stays disabled and the panel stays hidden behind the progress bar
            // until hideLoading runs.
            binding?.refreshLayout?.isEnabled = false
            binding?.panel?.visibility = View.GONE
            binding?.progressBar?.visibility = View.VISIBLE

            CurrencyUtils.hideKeyboard(activity)
            val drawer: DrawerLayout =
                requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout)!!

            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            // Looked up in the activity layout, outside this fragment's binding, and filled in
            // onResume.
            retailerNameView = requireActivity().findViewById(R.id.txtRetailerName)
            binding?.refreshLayout?.setOnRefreshListener(HomeActionCallbacks(this, 9))
            binding?.secondaryButton?.setOnClickListener(HomeClickListener(this, 0))

            binding?.actionButton?.setOnClickListener(HomeClickListener(this, 1))

            binding?.backButton?.setOnClickListener(HomeClickListener(this, 2))

            binding?.imageFirst?.setOnClickListener(HomeClickListener(this, 3))


            // Data loading starts only when the network is available. Otherwise the empty state is
            // shown with the back button visible.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                binding?.listPanel?.visibility = View.GONE
                dataRequested = true
                // The user's shop is loaded only for a signed-in user, but loadHomeData runs
                // either way.
                if (AppUtils.getCurrentUserId() != null) {
                    loadUserShop(
                        SharedPrefs.readShopId(activity),
                        AppUtils.getCurrentUserId()
                    )
                }
                loadHomeData()
            } else {
                showEmptyState(
                    true,
                    "No internet connection",
                    "Please check your internet connection and try again"
                )
            }
        }
        return binding!!.root
    }

    var retailerNameView: TextView? = null

    /**
     * Reverses the loading state set in onCreateView and also closes any loading dialog on the
     * activity.
     */
    fun hideLoading() {
        binding?.panel?.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.GONE
        binding?.refreshLayout?.isRefreshing = false
        if (activity != null) {
            LoadingDialog.dismissLoading(activity!!)
        }
    }


    override fun onResume() {
        super.onResume()
        // Logged only for build types that contain "local" or equal "staging".
        if (BuildConfig.BUILD_TYPE.contains("local") || BuildConfig.BUILD_TYPE == "staging") Log.e(
            "HomeFragment",
            "onResume CALLED"
        )
        CurrencyUtils.hideKeyboard(activity)
        val drawer: DrawerLayout =
            requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout)!!

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        val name = SharedPrefs.getRetailerFirstName(
            activity
        )

        // Refreshed on each resume, so a first name saved while the screen was away appears on
        // return.
        if (name != null) {
            if (retailerNameView != null) {
                retailerNameView!!.text = name
            }
        }
    }


    /**
     * The view model is created only when the maintenance flag is off, matching the branch taken
     * in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check for maintenance
        if (!context!!
                .getSharedPreferences("APP", MODE_PRIVATE)
                .getBoolean("UNDER_MAINTENANCE", false)
        ) {
            // The factory takes the shop id, warehouse id and cluster as they are stored in
            // preferences at this moment.
            val factory = HomeViewModelFactory(
                SharedPrefs.readShopId(context),
                SharedPrefs.readShopWarehouseId(context),
                SharedPrefs.readShopCluster(context)
            )
            viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
            viewModel?.loadData()
            dataRequested = true
            // Observing with viewLifecycleOwner ties delivery to the view, so ResultObserver gets
            // no updates after onDestroyView.
            viewModel?.initialData?.observe(viewLifecycleOwner,
                ResultObserver(this)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
        // Detaching the adapter stops its banner timer; a new one is built when the view returns.
        binding?.recyclerView?.adapter = null
        // Dropped so the fragment does not hold views between onDestroyView and a later
        // onCreateView.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remove refresh listener
        binding?.refreshLayout?.setOnRefreshListener(null)
        viewModel?.initialData?.removeObservers(this)
    }

    /**
     * Logs "banner_clicked" with the banner id, the current user id and the current time as text.
     */
    fun logBannerClick(id: String?) {
        val attrs = Bundle().apply {
            putString("timestamp", Date().toString())
            putString("bannerId", id)
            putString("uid", AppUtils.getCurrentUserId())
        }
        FirebaseAnalytics.getInstance(requireActivity())
            .logEvent("banner_clicked", attrs)
    }

    /**
     * Builds an items bundle from the product's id, name, brand and MRP, then wraps it with the
     * list position in an event bundle.
     */
    fun logProductView(position: Int, product: Product) {
        // Define items as a parcelable array
        val itemBundle = Bundle().apply {
            putString("item_id", product.productId)
            putString("item_name", product.name)
            putString("item_category", "")
            putString("item_brand", product.brandName)
            putDouble("price", product.mrp)
        }

        // Define the event parameters
        val eventBundle = Bundle().apply {
            putString("item_list_id", position.toString())
            putString("item_list_name", "Home screen list")
            putParcelableArray("items", arrayOf<Parcelable>(itemBundle))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an Activity that implements Action, otherwise these casts throw a
        // ClassCastException.
        activity = context as Activity
        hostListener = activity as Action
    }

    override fun onStart() {
        super.onStart()
        CurrencyUtils.hideKeyboard(activity)
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val defaultOffset = 0
    }
}
