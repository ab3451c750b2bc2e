/*
 * Runs three order actions (reorder into cart, cancel, return), each launching a coroutine in
 * viewModelScope that collects a repository flow and posts every emitted Resource2 to that
 * action's own LiveData. Both API services are set from outside, and apiInterface must be assigned
 * before returnOrderNew runs or it throws.
 */
package app.orders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ShopApiService
import app.helpers.Resource2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository

class OrderDetailsViewModel(private val repository: OrderDetailsRepository) : ViewModel() {

    var cancelOrderResult = MutableLiveData<Resource2<Any>>()
    var insertCartResult = MutableLiveData<Resource2<Any>>()
    var returnOrderResult = MutableLiveData<Resource2<Any>>()

    lateinit var apiInterface: ShopApiService
    var secondaryApiService: ShopApiService? = null

    /**
     * The nullable secondaryApiService is passed to the repository unchecked here, unlike in
     * cancelOrder.
     */
    fun addToCartForReorder(order_id: String, params: RequestBody) = viewModelScope.launch {
        repository.addToCartForReorderRepo(secondaryApiService, order_id, params)
            .flowOn(Dispatchers.IO)
            .collectLatest {
                // flowOn moves only the upstream work to IO, so collection stays on
                // viewModelScope's main dispatcher, where assigning value is allowed.
                insertCartResult.value = it
            }
    }

    fun cancelOrder(order_id: String, params: RequestBody) = viewModelScope.launch {
        // While secondaryApiService is null, the coroutine ends without calling the repository, so
        // cancelOrderResult never changes.
        secondaryApiService?.let { secondaryApiService ->
            repository.cancelOrderRepo(secondaryApiService, order_id, params)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    cancelOrderResult.value = it
                }
        }
    }

    fun returnOrderNew(order_id: String, params: RequestBody) = viewModelScope.launch {
        repository.returnOrderRepoNew(apiInterface, order_id, params)
            .flowOn(Dispatchers.IO)
            .collectLatest {
                returnOrderResult.value = it
            }
    }

}
