/*
 * Writes cart entries to Firestore, requests Firebase ID tokens and fetches shop details, handing
 * results out through lazily created LiveData holders. Each token or batch call starts a task and
 * attaches listener objects that receive this repository, so results reach the shared holders
 * after the calling method has returned. Cart writes go through a write batch on the document for
 * that shop and product id. Shop details come from a suspend call that needs the constructor's
 * provider.
 */
package network.dropshop.pachistaka.sharedviewmodel.repository

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cart.AddToCartConsumer
import cart.CartEventConsumer
import cart.MiscFailureConsumer
import cart.MiscSuccessConsumer

import com.google.firebase.auth.FirebaseUser

import okhttp3.RequestBody

import app.util.AppUtils.getCartItems as getCartCollection
import app.util.AppUtils.newWriteBatch as getWriteBatch

import app.helpers.DispatcherProvider
import app.helpers.Resource2
import app.helpers.SingleLiveEvent

import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions

import network.dropshop.pachistaka.api.APIUtils
import network.dropshop.pachistaka.model.Product

import app.api.ShopApiService

import utils.CurrencyUtils.formatTwoDecimalPlaces

import com.google.firebase.auth.GetTokenResult

/**
 * The firestore argument is read only by getShopDetailRepo, so it may stay null when that method
 * is never called.
 */
class MiscRepository(val firestore: DispatcherProvider? = null) {

    /**
     * Each holder is created on first access, and callers and listeners then share that one
     * instance for the lifetime of this repository.
     */
    val tokenResult : SingleLiveEvent<Resource2<GetTokenResult>> by lazy { SingleLiveEvent<Resource2<GetTokenResult>>() }
    val httpsCallableData : SingleLiveEvent<Resource2<Any>> by lazy { SingleLiveEvent<Resource2<Any>>() }
    val shopDetails : SingleLiveEvent<Resource2<Any>> by lazy { SingleLiveEvent<Resource2<Any>>() }

    val cartItems : MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    val dataSnapshot : SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }
    val documentSnapshot : SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }

    fun fetchIdToken(user: FirebaseUser): SingleLiveEvent<Resource2<GetTokenResult>> {
        // Passing true makes Firebase refresh the token rather than return a cached one; listeners
        // run on the main thread, and tokenResult is returned before the task finishes.
        val task = user.getIdToken(true)
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, MiscSuccessConsumer(this, 0))
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, MiscFailureConsumer(this, 0))
        return tokenResult
    }

    fun addToCart(page: String, product: Product, quantity: Int, shopId: String, context: Context) {
        val batch = getWriteBatch()
        val map = HashMap<String, Any>()
        // Null cutoff times are replaced with empty strings on the passed product itself, so the
        // caller's object changes and the cart document stores strings for both fields.
        if (product.cutoffEndTime == null) {
            product.cutoffEndTime = ""
        }
        if (product.cutoffStartTime == null) {
            product.cutoffStartTime = ""
        }
        Log.d("MiscRepository", "addToCartRepo: ${product.cutoffEndTime}${product.cutoffStartTime}")
        map["productId"] = product.productId
        map["name"] = product.name
        map["mrp"] = product.mrp
        map["sellingPrice"] = product.sellingPrice
        map["offerPrice"] = product.offerPrice
        map["upc"] = product.upc
        map["moq"] = product.moq
        map["qtyMax"] = product.qtyMax
        map["qtyIncrement"] = product.qtyIncrement
        map["inStock"] = product.inStock
        map["coverImg"] = product.coverImg
        map["cgst"] = formatTwoDecimalPlaces(product.cgst)
        map["gst"] = formatTwoDecimalPlaces(product.gst)
        map["sgst"] = formatTwoDecimalPlaces(product.sgst)
        map["igst"] = formatTwoDecimalPlaces(product.igst)
        map["shopId"] = shopId
        map["addedAt"] = FieldValue.serverTimestamp()
        map["totalQty"] = quantity
        map["hsn"] = product.hsn
        map["brandId"] = product.brandId
        map["cutoffTime"] = product.isCutoffTime
        map["cutoffStartTime"] = product.cutoffStartTime
        map["cutoffEndTime"] = product.cutoffEndTime
        map["noCredit"] = product.isNoCredit
        map["showMargin"] = product.isShowMargin
        map["isOfferExcluded"] = product.isOfferExcluded
        // These three fields are written only when set; under the merge below, a null value leaves
        // any previously stored field untouched instead of clearing it.
        if (product.expiryDate != null) {
            map["expiryDate"] = product.expiryDate
        }
        if (product.type != null) {
            map["type"] = product.type
        }
        if (product.merchantId != null) {
            map["merchantId"] = product.merchantId
        }
        // The document id is the product id inside the shop's cart, so adding the same product
        // again updates one document and sets totalQty to the new quantity instead of adding to
        // it.
        batch.set(getCartCollection(shopId).document(product.productId), map, SetOptions.merge())
        val task = batch.commit()
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, AddToCartConsumer(this, context, product, quantity, page))
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, MiscFailureConsumer(this, 2))
    }

    fun updateCartItemQuantity(product: Product, totalQty: Int, shopId: String, actionType: Int, `typeAdd`: Boolean, label: String, context: Context) {
        val message = "QTY $totalQty"
        // Only logged on local and staging builds
        if ("release" == "local" || "release" == "staging") {
            Log.e("TOTAL", message)
        }
        val batch = getWriteBatch()
        // A quantity of zero deletes the cart document; any other value, for example 3, merges
        // totalQty 3, a server timestamp and the shop id into it and keeps its other fields.
        if (totalQty == 0) {
            batch.delete(getCartCollection(shopId).document(product.productId))
        } else {
            val reference = getCartCollection(shopId).document(product.productId)
            val map = HashMap<String, Any>()
            map["totalQty"] = totalQty
            map["updatedAt"] = FieldValue.serverTimestamp()
            map["shopId"] = shopId
            batch.set(reference, map, SetOptions.merge())
        }
        val task = batch.commit()
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, MiscSuccessConsumer(this, 1))
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, MiscFailureConsumer(this, 1))
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, CartEventConsumer(actionType, context, label, product, 0))
    }

    /**
     * Both firestore and api must be non-null when this runs, or the !! operators throw a
     * NullPointerException.
     */
    suspend fun getShopDetailRepo(api: ShopApiService?, shopUrl: String, requestBody: RequestBody) =
        APIUtils.genericApiCall(firestore!!) { api!!.getShopDetailsFlow(shopUrl, requestBody) }
}
