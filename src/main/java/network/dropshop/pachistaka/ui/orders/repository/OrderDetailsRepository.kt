/*
 * Keeps lazily created observable holders for order details, order items, page reload, return,
 * cancel, payment-due and policies results, and forwards reorder, cancel and return requests to a
 * ShopApiService that the caller passes in. Each holder is built on the first call to its getter
 * and reused afterwards. The suspend methods only delegate and return the service result
 * unchanged.
 */
package network.dropshop.pachistaka.ui.orders.repository

import androidx.lifecycle.MutableLiveData
import app.api.ShopApiService
import app.helpers.DispatcherProvider
import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import okhttp3.RequestBody

class OrderDetailsRepository(private val dataSource: DispatcherProvider) {

    /**
     * These fields hold Lazy wrappers rather than values; each getter reads .value, which builds
     * the holder on first access and returns that same instance on every later call.
     */
    private val orderDetailsData = lazy { SingleLiveEvent<Resource2<DocumentSnapshot>>() }
    private val orderItemsData = lazy { SingleLiveEvent<Resource2<QuerySnapshot>>() }
    /**
     * Reload results use MutableLiveData rather than SingleLiveEvent, unlike the other holders here.
     */
    private val reloadPageData = lazy { MutableLiveData<Resource2<DocumentSnapshot>>() }
    private val returnOrderData = lazy { SingleLiveEvent<Any>() }
    private val cancelOrderStatus  = lazy { SingleLiveEvent<Any>() }
    private val clearPaymentDueResponse  = lazy { SingleLiveEvent<Any>() }
    private val policiesData  = lazy { SingleLiveEvent<Any>() }

    fun getOrderDetailsData() = orderDetailsData.value as SingleLiveEvent<Resource2<DocumentSnapshot>>

    fun getOrderItemsData() = orderItemsData.value as SingleLiveEvent<Resource2<QuerySnapshot>>

    fun getReloadPageData() = reloadPageData.value as MutableLiveData<Resource2<DocumentSnapshot>>

    fun getReturnOrderData() = returnOrderData.value as SingleLiveEvent<Any>

    fun getCancelOrderStatus() = cancelOrderStatus.value as SingleLiveEvent<Any>

    fun getClearPaymentDueResponse() = clearPaymentDueResponse.value as SingleLiveEvent<Any>

    fun getPoliciesData() = policiesData.value as SingleLiveEvent<Any>

    /**
     * The order id is sent as the cartId argument of insertCart, so the reorder request targets
     * the cart named by that order id.
     */
    suspend fun addToCartForReorderRepo(
        repository: ShopApiService,
        orderId: String,
        params1: RequestBody
    ) = repository.insertCart(cartId = orderId, params1)

    suspend fun cancelOrderRepo(repository: ShopApiService, orderId: String, params1: RequestBody) =
        repository.cancelOrder(orderId, params1)

    suspend fun returnOrderRepoNew(
        repository: ShopApiService,
        orderId: String,
        params1: RequestBody
    ) = repository.returnOrder(orderId, params1)

}
