/*
 * Routes callbacks from RxJava, Play Core app updates, Firebase Remote Config, Google
 * datatransport, activity results and adapter listeners to one screen or helper object per
 * instance. Each secondary constructor stores its target together with an integer kind. Each
 * interface method casts `target` to the type it needs. So a method only works on an instance
 * built with a matching target, and a mismatch throws ClassCastException. The only branch on
 * `kind` is in `onActivityResult`, which splits cart results from checkout results.
 */
package app.callbacks2

import adapters.OffersAdapter
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.adapter.BrandAdapter
import app.faq.FaqAdapter
import app.helpers.AppLogger
import app.helpers.CartLoader
import app.search.SearchResultAdapter
import com.google.android.datatransport.Priority
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import java.util.Objects
import app.callbacks2.k0_2
import app.callbacks2.r0_2
import app.callbacks2.v0_2
import navigation.ActionViewAllBrands
import network.dropshop.pachistaka.model.Brand
import network.dropshop.pachistaka.model.CartItem
import network.dropshop.pachistaka.ui.brands.ViewAllBrandsFragment
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment
import network.dropshop.pachistaka.ui.checkout.view.CartFragment
import network.dropshop.pachistaka.ui.checkout.view.CheckoutActivity
import network.dropshop.pachistaka.ui.home.view.NewActivity
import network.dropshop.pachistaka.ui.product.view.ProductDetailsFrag
import network.dropshop.pachistaka.ui.search.view.SearchFragment
import network.dropshop.pachistaka.ui.support.view.SupportFragment

/**
 * The private primary constructor keeps `kind` and `target` consistent: callers can only pair a
 * target with the kind that its typed constructor fixes.
 */
class CallbackRouter private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) :
    io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.FlowableOnSubscribe<Any?>,
    k0_2.b_2,
    com.google.android.gms.tasks.SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>,
    BrandAdapter.BrandClickListener,
    OffersAdapter.OfferListener,
    ActivityResultCallback<ActivityResult>,
    com.google.android.gms.tasks.OnSuccessListener<AppUpdateInfo>,
    CartLoader.CartLoadCallback,
    SearchResultAdapter.ItemClickListener,
    FaqAdapter.FaqClickListener {

    override fun onActivityResult(result: ActivityResult) {
        // Kind 7 is treated as a cart result. Every other kind is cast to CheckoutActivity, so
        // only an instance of kind 8 reaches that branch without failing.
        when (kind) {
            7 -> {
                val fragment = target as CartFragment
                // -1 is Activity.RESULT_OK. Any other result, such as a cancel, leaves the address
                // unchanged.
                if (result.resultCode == -1) {
                    fragment.updateDeliveryAddress()
                }
            }
            else -> {
                val activity = target as CheckoutActivity
                // This log runs for every result code, while the next one runs only for RESULT_OK,
                // so the two show how many attempts succeeded.
                AppLogger.logAppEvent("PAY_NOW", null, "PAY_NOW_ORDER_INITIATED r | " + result.resultCode)
                if (result.resultCode == -1) {
                    AppLogger.logAppEvent("PAY_NOW", null, "PAY_NOW_ORDER_INITIATED")
                    val data: Intent? = result.data
                    if (data != null) {
                        val source = data.getStringExtra("source")
                        val orderId = data.getStringExtra("orderId")
                        val orderAmount = data.getStringExtra("orderAmount")
                        val referenceId = data.getStringExtra("referenceId")
                        // The amount stays 0.0 when the extra is absent. "249.50" parses to 249.5,
                        // while a non-numeric string throws NumberFormatException out of this
                        // callback.
                        var amount = 0.0
                        if (orderAmount != null) {
                            amount = orderAmount.toDouble()
                        }
                        AppLogger.logAppEvent("PAY_NOW", null, "PAY_NOW_ORDER_INITIATED s | " + source)
                        // Only results tagged CART_PAY_NOW are applied. The fields are set before
                        // `openOrderPlaced` so that it reads the new order values.
                        if (source != null && source == "CART_PAY_NOW") {
                            activity.orderId = orderId
                            activity.paidAmount = amount
                            activity.refId = referenceId
                            activity.fromPayNow = true
                            activity.openOrderPlaced()
                        }
                    }
                }
            }
        }
    }

    override fun subscribe(e: io.reactivex.FlowableEmitter<Any?>) {
        // Only checks that the target's `a` is non-null and throws NullPointerException otherwise.
        // Nothing is sent to the emitter here.
        Objects.requireNonNull((target as nc.n_2).a)
    }

    override fun apply(o: Any): Any? {
        val v = target as v0_2
        val r0 = o as r0_2
        // Writes the input through the target's `a` and attaches a completion action built from
        // the same target and input, so that action runs only after the write completes.
        return v.a.write(r0).doOnComplete(i1.b_2(v, r0))
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        val activity = target as NewActivity
        // Records whether a flow was launched in the `when`, so the fallback block below does not
        // start a second flexible flow.
        var updateFlowStarted = false
        when {
            // The immediate flow needs both `updatePriority()` of at least 4 and an allowed IMMEDIATE type.
            // Otherwise the flexible branch below is tried.
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.updatePriority() >= 4 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                // Force update
                try {
                    // With a null `appUpdateManager`, the safe call does nothing but the flag is
                    // still set to true, which also suppresses the fallback.
                    activity.appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 11)
                    updateFlowStarted = true
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                // Flexible
                try {
                    activity.appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 11)
                    updateFlowStarted = true
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
        // Retries a flexible flow when the `when` launched nothing, for example when an immediate
        // start threw. With priority 5 and both types allowed, the immediate flow starts and this
        // block skips. With priority 2, the flexible branch above starts the flow and this block
        // skips too.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateType.FLEXIBLE
            )
        ) {
            try {
                if (!updateFlowStarted) {
                    activity.appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        11
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.completeUpdate()
        } else {
            Log.e(
                "network.dropshop.pachistaka.ui.home.view.NewActivity",
                "checkForAppUpdateAvailability: something else"
            )
        }
        // Logged after every update check, whatever branch ran.
        Log.i(
            "network.dropshop.pachistaka.ui.home.view.NewActivity",
            "onStart: " + appUpdateInfo.installStatus()
        )
    }

    override fun onCartLoaded(items: List<CartItem>?, total: Int) {
        val fragment = target as ProductDetailsFrag
        try {
            // The badge stays hidden for a null list or a total of 0 or less.
            if (items != null && total > 0) {
                // On the "Cart" source the badge is not made visible here, but its text is still
                // updated.
                if (fragment.source != "Cart") {
                    fragment.productDetailsBinding.cartBadge.visibility = View.VISIBLE
                }
                // A total of 12 shows "9+" and a total of 7 shows "7".
                if (total > 9) {
                    fragment.productDetailsBinding.cartBadge.text = "9+"
                } else {
                    fragment.productDetailsBinding.cartBadge.text = total.toString()
                }
                // Every item with the same product id overwrites `baseQuantity` and refreshes the
                // UI, so with duplicates the last match wins.
                for (item in items) {
                    if (fragment.productId != null && item.productId != null) {
                        if (fragment.productId == item.productId) {
                            fragment.baseQuantity = item.totalQty
                            fragment.updateQuantityUi()
                        }
                    }
                }
            } else {
                fragment.productDetailsBinding.cartBadge.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any failure while updating, including a null binding, ends with the badge hidden.
            fragment.productDetailsBinding.cartBadge.visibility = View.GONE
            e.printStackTrace()
        }
    }

    override fun onItemClick(
        brandName: String?,
        view: View,
        brandId: String,
        brandSlug: String?,
        position: Int,
        sourceId: String?,
        sourceName: String?
    ) {
        val fragment = target as ViewAllBrandsFragment
        try {
            // Throws IllegalStateException when the fragment is not hosted by a NavHostFragment.
            // The catch below records this like any other error.
            val navController: NavController = NavHostFragment.findNavController(fragment)

            // A null `brandsList` throws here. It is caught below and reported with the
            // navigation errors.
            val allBrandsArray: Array<Brand> =
                fragment.brandsList!!.toTypedArray()

            // Only the name, id, full brand list, clicked position and the "Brands List" label are
            // passed on. `view`, `brandSlug`, `sourceId` and `sourceName` are ignored.
            val action = ActionViewAllBrands(
                null,
                null,
                null,
                brandName,
                brandId,
                allBrandsArray,
                position,
                null,
                null,
                "Brands List",
                null
            )

            navController.navigate(action)
        } catch (e: Exception) {
            // Navigation failures are reported to Crashlytics instead of crashing the click
            // handler.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    fun sendBytes(bytes: ByteArray) {
        @Suppress("UNCHECKED_CAST") val transport = target as com.google.android.datatransport.Transport<ByteArray>
        // Wraps the raw payload unchanged and hands it to the stored transport. This is meant for
        // instances of kind 3.
        val event = com.google.android.datatransport.Event.ofData(bytes)
        transport.send(event)
    }

    override fun then(o: ConfigContainer?): com.google.android.gms.tasks.Task<ConfigFetchHandler.FetchResponse> {
        val response = target as ConfigFetchHandler.FetchResponse
        // Ignores the fetched container and returns an already completed task holding the response
        // stored at construction.
        return com.google.android.gms.tasks.Tasks.forResult(response)
    }

    /**
     * Kinds run from 0 to 12, with 2 unused. Besides routing in `onActivityResult`, they only
     * label which target type an instance holds.
     */
    constructor(target: ProductDetailsFrag) : this(10, target)
    constructor(target: SearchFragment) : this(11, target)
    constructor(target: SupportFragment) : this(12, target)
    constructor(target: NewActivity) : this(9, target)
    constructor(target: CheckoutActivity) : this(8, target)
    constructor(target: CartFragment) : this(7, target)
    constructor(target: BillDetailsFragment) : this(6, target)
    constructor(target: ViewAllBrandsFragment) : this(5, target)
    constructor(target: com.google.android.datatransport.Transport<ByteArray>) : this(3, target)
    constructor(target: ConfigFetchHandler.FetchResponse) : this(4, target)
    constructor(target: v0_2) : this(0, target)
    constructor(target: nc.n_2) : this(1, target)
}
