package app.orders

import androidx.lifecycle.MutableLiveData
import app.api.ShopApiService
import app.helpers.Resource2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.dropshop.pachistaka.model.DefaultResponseModel
import network.dropshop.pachistaka.model.ReturnOrder
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository
import network.dropshop.pachistaka.utils.Status
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The order requests of OrderDetailsViewModel. Each runs in the given scope, calls the repository
 * on Dispatchers.IO and sets the reply on the given event (main thread).
 */
object OrderDetailsRequests {

    @JvmStatic
    fun addToCartForReorder(
        scope: CoroutineScope, repository: OrderDetailsRepository, apiService: ShopApiService?,
        orderId: String, params: RequestBody, result: MutableLiveData<Resource2<DefaultResponseModel>>
    ) = scope.launch {
        // A null service throws NullPointerException here, as with a missing client.
        result.value = toResource(withContext(Dispatchers.IO) {
            repository.addToCartForReorderRepo(apiService!!, orderId, params)
        })
    }

    @JvmStatic
    fun cancelOrder(
        scope: CoroutineScope, repository: OrderDetailsRepository, apiService: ShopApiService?,
        orderId: String, params: RequestBody, result: MutableLiveData<Resource2<DefaultResponseModel>>
    ) = scope.launch {
        // Without a service nothing is sent and the event keeps its value.
        apiService?.let { service ->
            result.value = toResource(withContext(Dispatchers.IO) {
                repository.cancelOrderRepo(service, orderId, params)
            })
        }
    }

    @JvmStatic
    fun returnOrderNew(
        scope: CoroutineScope, repository: OrderDetailsRepository, apiService: ShopApiService?,
        orderId: String, params: RequestBody, result: MutableLiveData<Resource2<ReturnOrder>>
    ) = scope.launch {
        result.value = toResource(withContext(Dispatchers.IO) {
            repository.returnOrderRepoNew(apiService!!, orderId, params)
        })
    }

    /**
     * A successful reply with a body is SUCCESS; anything else is ERROR with an empty message.
     */
    private fun <T> toResource(response: Response<T>): Resource2<T> {
        val data = response.body()
        return if (response.isSuccessful && data != null) Resource2(Status.SUCCESS, data, null)
        else Resource2(Status.ERROR, null, "")
    }
}
