/*
 * Routes the success results of many asynchronous tasks through one OnSuccessListener. Each
 * secondary constructor fixes an integer source code and the object to act on, and onSuccess
 * switches on that code to cast the stored context and the incoming value to the types that branch
 * expects. Token results build JSON request bodies and pass them, with the token, to a view model
 * or API service. Database snapshots are wrapped as SUCCESS resources and posted to a repository's
 * live data, while the other branches set flags, show a dialog, pass on a push token or route a
 * deep link. An instance holds only source and context, and the value delivered must match its
 * branch's cast, or a ClassCastException is thrown.
 */
package app.callbacks2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.perf.config.RemoteConfigManager
import com.moengage.firebase.MoEFireBaseHelper
import app.helpers.LoadingDialog
import app.helpers.Resource2
import app.billdetails.observers.DialogButtonColorListener
import home.HomeDataObserver
import home.HomeRepository
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.dropshop.pachistaka.R
import network.dropshop.pachistaka.ui.address.AddAddressActivity
import network.dropshop.pachistaka.ui.address.repository.AddressRepository
import network.dropshop.pachistaka.ui.checkout.repository.OrderPlacedRepository
import network.dropshop.pachistaka.ui.checkout.view.BillDetailsFragment
import network.dropshop.pachistaka.ui.checkout.view.CartFragment
import network.dropshop.pachistaka.ui.checkout.viewmodel.BillDetailsViewModel
import network.dropshop.pachistaka.ui.entry.view.SplashScreenActivity
import network.dropshop.pachistaka.ui.entry.view.repository.BlockedRepository
import network.dropshop.pachistaka.ui.home.view.NewActivity
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag
import network.dropshop.pachistaka.ui.policies.repository.PolicyRepository
import network.dropshop.pachistaka.ui.wallet.view.CreditApplyFormFragment
import network.dropshop.pachistaka.utils.Status
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import app.prefs.SharedPrefs
import registry.PushAmpRegistry
import com.google.firebase.database.DataSnapshot as ApiResponse
import storage.Repository

// Success listener shared by several call sites; `source` selects which one handles the result.
class ResultDispatcher private constructor(@JvmField val source: Int, @JvmField val context: Any) : OnSuccessListener<Any?> {

    /**
     * Code 0 forwards the result into an RxJava Maybe, so the task's outcome reaches whoever
     * subscribed to that Maybe.
     */
    constructor(emitter: MaybeEmitter<*>) : this(0, emitter)

    constructor(manager: RemoteConfigManager) : this(1, manager)

    constructor(repository: HomeRepository) : this(2, repository)

    constructor(activity: AddAddressActivity) : this(3, activity)

    constructor(repository: AddressRepository) : this(4, repository)

    constructor(repository: Repository) : this(5, repository)

    constructor(repository: OrderPlacedRepository) : this(6, repository)

    constructor(fragment: BillDetailsFragment) : this(7, fragment)

    constructor(fragment: CartFragment) : this(8, fragment)

    constructor(viewModel: BillDetailsViewModel) : this(9, viewModel)

    constructor(activity: SplashScreenActivity) : this(10, activity)

    constructor(repository: BlockedRepository) : this(11, repository)

    constructor(registry: PushAmpRegistry) : this(12, registry)

    /**
     * Code 13 keeps the push token itself as context; the task's own result value is not used by
     * that branch.
     */
    constructor(deviceToken: String) : this(13, deviceToken)

    constructor(fragment: OrderDetailsFrag) : this(14, fragment)

    constructor(repository: PolicyRepository) : this(15, repository)

    /**
     * Code 16 is the last one a constructor can set, and because the primary constructor is
     * private it is the only code left for the else branch.
     */
    constructor(fragment: CreditApplyFormFragment) : this(16, fragment)

    /**
     * The casts of context and value run before any try block in every branch, so a mismatched
     * type escapes this method as a ClassCastException.
     */
    override fun onSuccess(value: Any?) {
        when (source) {
            0 -> {
                // A null result is reported to the downstream observer as an error by the emitter.
                val emitter = context as MaybeEmitter<Any>
                // The Elvis operator returns from onSuccess after reporting the error, so
                // onComplete is reached only when a value was emitted. Once a Maybe emitter has
                // delivered a success it is terminated, so the following onComplete does not reach
                // the observer a second time.
                emitter.onSuccess(value ?: return emitter.onError(NullPointerException("onSuccess called with null")))
                emitter.onComplete()
            }
            // Looks up the SDK's private method by its exact name on every call and invokes it on
            // the stored manager, with the result cast to Boolean. If no method of that name
            // exists, getDeclaredMethod throws NoSuchMethodException out of onSuccess.
            1 -> {
                // The perf SDK's own fetch-success step (private in the SDK), run on this manager.
                RemoteConfigManager::class.java.getDeclaredMethod("lambda\$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch\$0", java.lang.Boolean::class.java)
                    .apply { isAccessible = true }.invoke(context as RemoteConfigManager, value as Boolean?)
            }
            2 -> {
                val impl = context as HomeRepository
                val pojo = value as GetTokenResult
                try {
                    val token = pojo.token
                    // Only whether a token is present is put in the text; the token value is
                    // replaced by asterisks.
                    val tokenText = "token " + (if (token == null) "null" else "***")
                    if ("release" == "local" || "release" == "staging") {
                        Log.e("token", tokenText)
                    }
                    // The body carries a fixed source of "home" plus the repository's shopId,
                    // warehouseId and cluster, for example
                    // {"source":"home","shopId":...,"warehouseId":...,"cluster":...}.
                    val json = JSONObject()
                    json.put("source", "home")
                    json.put("shopId", impl.shopId)
                    json.put("warehouseId", impl.warehouseId)
                    json.put("cluster", impl.cluster)
                    val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                    val bodyText = "homeRepo $json"
                    if ("release" == "local" || "release" == "staging") {
                        Log.e("BODY", bodyText)
                    }
                    // When apiService is null, the safe call skips everything to its right,
                    // including the token check, and no request is made. Otherwise a null token
                    // throws NullPointerException, which the JSONException handler below does not
                    // catch.
                    val nativeObservable = impl.apiService?.getHomeData(token!!, requestBody)
                    if (nativeObservable != null) {
                        val observer = HomeDataObserver(impl)
                        // The request is subscribed on the IO scheduler, and HomeDataObserver
                        // receives its results on the Android main thread.
                        nativeObservable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val act = context as AddAddressActivity
                val token = value as GetTokenResult
                try {
                    val tokenString = token.token
                    // Nothing is sent unless the token is non-empty and a shop id is stored for
                    // this activity.
                    if (!tokenString.isNullOrEmpty() && SharedPrefs.getShopId(act) != null) {
                        val requestBody = JSONObject()
                        val addr = JSONObject()
                        // A null address throws here; the catch below turns that failure into a
                        // dismissed loading dialog.
                        val address = act.address!!
                        // Each missing address part is sent as an empty string rather than
                        // omitted, so all five keys always appear in the nested address object.
                        addr.put("city", address.city ?: "")
                        addr.put("landmark", address.landmark ?: "")
                        addr.put("line1", address.line1 ?: "")
                        addr.put("pincode", address.pincode ?: "")
                        addr.put("state", address.state ?: "")
                        requestBody.put("address", addr)
                        requestBody.put("latitude", act.latitude)
                        requestBody.put("longitude", act.longitude)
                        requestBody.put("gpsAccuracy", act.gpsAccuracy)
                        requestBody.put("shopId", SharedPrefs.getShopId(act))
                        val stringBody = requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
                        val vm = act.addressViewModel
                        if (vm != null) {
                            val localAddress = stringBody
                            val localId = tokenString
                            // saveAddress takes the bearer token first and the JSON body second;
                            // if the view model is null the address is silently not saved.
                            vm.saveAddress(localId, localAddress)
                        }

                    }
                } catch (e: java.lang.Exception) {
                    LoadingDialog.dismissLoading(act)
                    e.printStackTrace()
                }
            }
            // The database snapshot is posted unchanged inside a SUCCESS resource with a null
            // message, so observers of the repository's snapshot live data see every successful
            // read.
            4 -> {
                val repo = context as AddressRepository
                val apiResponse = value as ApiResponse
                try {
                    val status = Status.SUCCESS
                    val value_1 = Resource2(status, apiResponse, null)

                    repo.getDataSnapshot().setValue(value_1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Only marks the repository as completed; the result value is ignored.
            5 -> {
                (context as Repository).completed = true
            }
            // The result value is ignored; the branch only posts a SUCCESS resource holding true
            // to signal that the items were removed.
            6 -> {
                val repo = context as OrderPlacedRepository
                val liveData = repo.getItemsRemoved()
                val resource2 = Resource2(Status.SUCCESS, java.lang.Boolean.TRUE, null)
                liveData.setValue(resource2)
            }
            7 -> {
                val fragment = context as BillDetailsFragment
                val pojo = value as GetTokenResult
                try {
                    // A null token throws here and is handled by the outer catch, which dismisses
                    // the loading dialog.
                    val token = pojo.token!!
                    // A non-empty token and a non-empty GST number are both required; otherwise
                    // the loading dialog is closed and the invalid-GST hint is shown instead of
                    // calling the API.
                    if (token.isNotEmpty() && fragment.gstNumber != "") {
                        try {
                            val requestBody = JSONObject()
                            // The updateType value is used both as the "type" field and as the
                            // key for the number. For example, type "GST" with number "22abc"
                            // gives {"type":"GST","GST":"22ABC"}.
                            requestBody.put("type", fragment.updateType)
                            // The number is uppercased before sending, whatever case the user
                            // typed.
                            val data = fragment.gstNumber.uppercase()
                            requestBody.put(fragment.updateType, data)
                            val postbody = requestBody.toString()
                            val stringBody = postbody.toRequestBody("application/json".toMediaTypeOrNull())
                            val vm = fragment.billDetailsViewModel
                            if (vm != null) {
                                val localGstin = stringBody
                                val localTok = token
                                vm.getVerificationResponse(localTok, localGstin)
                            }
                        } catch (e: Exception) {
                            // A failure while building the body or starting the call closes the
                            // loading dialog through the fragment's host activity.
                            fragment.dismissLoadingDialog(fragment.hostActivity)
                            val message = e.message.toString()
                            if ("release" == "local" || "release" == "staging") {
                                Log.e("hitVerificationResponseAPIForGST", message)
                            }
                        }
                    } else {
                        fragment.dismissLoadingDialog(fragment.hostActivity)
                        // If limitCard is null the hint cannot be found, and only the dialog
                        // dismissal takes effect.
                        val gstinHintView = fragment.limitCard?.findViewById<TextView>(R.id.txtInvalidGST)
                        gstinHintView?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    fragment.dismissLoadingDialog(fragment.hostActivity)
                    e.printStackTrace()
                }
            }
            8 -> {
                val fragment = context as CartFragment
                try {
                    // The dialog is built only while the fragment is attached, because
                    // requireActivity throws when there is no activity.
                    if (fragment.isAdded) {
                        // Any earlier dialog is dismissed before the field is replaced, so the
                        // fragment holds and shows at most one of these dialogs.
                        fragment.dialog?.dismiss()
                        val builder = MaterialAlertDialogBuilder(fragment.requireActivity())
                        builder.setTitle("Your cart has been updated")
                        builder.setMessage("Please verify all the items in cart before proceeding")
                        val clickListener = DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
                        builder.setPositiveButton("Okay", clickListener)
                        val dialog = builder.create()
                        fragment.dialog = dialog
                        // DialogButtonColorListener runs when the dialog is shown, after its
                        // buttons exist.
                        val showListener = DialogButtonColorListener(fragment)
                        dialog.setOnShowListener(showListener)
                        fragment.dialog?.show()
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            // The result value is ignored; the view model's cart-updated flag is set to true so
            // its observers can react.
            9 -> {
                val vm = context as BillDetailsViewModel
                vm.getCartUpdated().setValue(java.lang.Boolean.TRUE)
            }
            10 -> {
                val host = context as SplashScreenActivity
                // A null result means no pending dynamic link, and the branch then only logs and
                // does nothing else.
                val pendingData = value as PendingDynamicLinkData?
                val deepLink: Uri? = pendingData?.link

                Log.e("SplashScreenActivity", "dynamic link while clicking$deepLink")
                if (deepLink != null) {
                    // The link's query drives the routing; for example, a link ending in
                    // ?type=DUE&id=123 starts NewActivity with ORDER_ID "123" and
                    // NOTIFICATION_TYPE "DUE".
                    val type = deepLink.getQueryParameter("type")
                    val id = deepLink.getQueryParameter("id")

                    Log.e("SplashScreenActivity", "Type and ID$type$id")
                    // A missing or empty type leaves the splash screen running as it was.
                    type?.let { notificationType ->
                        if (notificationType.isNotEmpty()) {
                            val intent = Intent(host, NewActivity::class.java)
                            // A type other than the four listed still opens NewActivity, but
                            // without any extras.
                            when (notificationType) {
                                "SUPPORT" -> intent.putExtra("NOTIFICATION_TYPE", notificationType)
                                "DUE" -> {
                                    intent.putExtra("ORDER_ID", id)
                                    intent.putExtra("NOTIFICATION_TYPE", notificationType)
                                }
                                "CART" -> intent.putExtra("NOTIFICATION_TYPE", notificationType)
                                "PRODUCT" -> {
                                    intent.putExtra("productId", id)
                                    intent.putExtra("NOTIFICATION_TYPE", notificationType)
                                }
                            }
                            // The new activity receives the data URI of the intent that launched
                            // the splash screen, not the deep link itself.
                            intent.data = host.intent.data
                            host.startActivity(intent)
                            // The splash screen is finished so that back navigation does not
                            // return to it.
                            host.finish()
                        }
                    }
                }
            }
            // Same handling as code 4: the snapshot is wrapped in a SUCCESS resource and posted to
            // the repository's snapshot live data.
            11 -> {
                val repo = context as BlockedRepository
                val apiResponse = value as ApiResponse
                try {
                    val resource2 = Resource2(Status.SUCCESS, apiResponse, null)
                    repo.getDataSnapshot().setValue(resource2)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            12 -> {
                val repo = context as PushAmpRegistry
                val doc = value as DocumentSnapshot
                try {
                    (repo.snapshotLiveData as MutableLiveData<Resource2<DocumentSnapshot>>).setValue(Resource2(Status.SUCCESS, doc, null))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            13 -> {
                val token = context as String

                if ("release" == "local" || "release" == "staging") {
                    Log.e("SUCCESS", "TOKEN ADDED")
                }
                // Passes the stored token to MoEngage, using the application context held by the
                // Facebook SDK.
                MoEFireBaseHelper.getInstance().passPushToken(FacebookSdk.getApplicationContext(), token)
            }
            14 -> {
                val fragment = context as OrderDetailsFrag
                val pojo = value as GetTokenResult
                val token = pojo.token
                // An empty or null token skips the reorder request without any message or dialog
                // change.
                if (!token.isNullOrEmpty()) {
                    val requestBody = JSONObject()
                    requestBody.put("orderId", fragment.orderId)
                    val stringBody = requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull())
                    val vm = fragment.orderDetailsViewModel
                    if (vm != null) {
                        val localAddress = stringBody
                        val localId = token
                        // addToCartForReorder gets the token and a body holding only the
                        // fragment's order id, for example {"orderId":"..."}.
                        vm.addToCartForReorder(localId, localAddress)
                    }


                }

            }
            // Same handling as codes 4 and 11, except that the live data is read through the
            // dataSnapshot property.
            15 -> {
                val repo = context as PolicyRepository
                val apiResponse = value as ApiResponse
                try {
                    val status = Status.SUCCESS
                    val value_1 = Resource2(status, apiResponse, null)

                    repo.dataSnapshot.setValue(value_1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val fragment = context as CreditApplyFormFragment
                val pojo = value as GetTokenResult
                try {
                    val token = pojo.token!!
                    // Unlike the GST branch, an empty PAN or empty token does nothing here; no
                    // hint is shown and the loading dialog stays.
                    if (token.isNotEmpty() && fragment.panNumber != "") {
                        try {
                            val requestBody = JSONObject()
                            // The type is fixed to PAN and the uppercased number is stored under
                            // the same key; for example "abcde1234f" is sent as
                            // {"type":"PAN","PAN":"ABCDE1234F"}.
                            requestBody.put("type", "PAN")
                            val data = fragment.panNumber.uppercase()
                            requestBody.put("PAN", data)
                            val postbody = requestBody.toString()
                            val stringBody = postbody.toRequestBody("application/json".toMediaTypeOrNull())
                            val vm = fragment.billDetailsViewModel
                            if (vm != null) {
                                val localpan = stringBody
                                val localtoken = token
                                vm.getVerificationResponse(localtoken, localpan)
                            }
                        } catch (e: Exception) {
                            // A failure while building or sending the request closes the loading
                            // dialog through the fragment's activity.
                            LoadingDialog.dismissLoading(fragment.requireActivity())
                            val message = e.message.toString()
                            if ("release" == "local" || "release" == "staging") {
                                Log.e("hitVerificationResponseAPIForPAN", message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Also catches the exception thrown by a null token and closes the loading
                    // dialog.
                    LoadingDialog.dismissLoading(fragment.requireActivity())
                    e.printStackTrace()
                }
            }
        }
    }

}
