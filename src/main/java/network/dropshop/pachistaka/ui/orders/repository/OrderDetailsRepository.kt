package network.dropshop.pachistaka.ui.orders.repository

import androidx.lifecycle.u_2
import app.api.ShopApiService
import app.helpers.DispatcherProvider
import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.e_2
import net.jalvovia.c0_2
import vi.EndConsumerHelper

/**
 * Each request method takes the ShopApiService from the caller, so this class holds no API client
 * of its own.
 */
class OrderDetailsRepository(private val dataSource: DispatcherProvider) {

    private val orderDetailsData by EndConsumerHelper.o { SingleLiveEvent<Resource2<DocumentSnapshot>>() }
    private val orderItemsData by EndConsumerHelper.o { SingleLiveEvent<Resource2<e_2>>() }
    /**
     * Reload results use u_2 rather than SingleLiveEvent, unlike the other holders here.
     */
    private val reloadPageData by EndConsumerHelper.o { u_2<Resource2<DocumentSnapshot>>() }
    private val returnOrderData by EndConsumerHelper.o { SingleLiveEvent<Any>() }
    private val cancelOrderStatus  by EndConsumerHelper.o { SingleLiveEvent<Any>() }
    private val clearPaymentDueResponse  by EndConsumerHelper.o { SingleLiveEvent<Any>() }
    private val policiesData  by EndConsumerHelper.o { SingleLiveEvent<Any>() }

    fun getOrderDetailsData() = orderDetailsData as SingleLiveEvent<Resource2<DocumentSnapshot>>

    fun getOrderItemsData() = orderItemsData as SingleLiveEvent<Resource2<e_2>>

    fun getReloadPageData() = reloadPageData as u_2<Resource2<DocumentSnapshot>>

    /**
     * The order id is sent as the cartId argument of insertCart, and params1 is passed through as
     * given.
     */
    suspend fun addToCartForReorderRepo(
        repository: ShopApiService,
        orderId: String,
        params1: c0_2
    ) = repository.insertCart(cartId = orderId, params1)

    suspend fun cancelOrderRepo(repository: ShopApiService, orderId: String, params1: c0_2) =
        repository.cancelOrder(orderId, params1)

    suspend fun returnOrderRepoNew(
        repository: ShopApiService,
        orderId: String,
        params1: c0_2
    ) = repository.returnOrder(orderId, params1)

}
