package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.ShopApiService
import app.helpers.DispatcherProvider
import app.helpers.Resource2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.dropshop.pachistaka.model.CreditOrders
import network.dropshop.pachistaka.model.DefaultResponseModel
import network.dropshop.pachistaka.utils.Status
import java.io.IOException
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Credit requests of the wallet screens. Each call runs in the given scope and sets its reply on
 * the given live data; the service call itself runs on the provider's io dispatcher.
 */
class OrderRepository(private val dispatcherProvider: DispatcherProvider) {

    fun getCreditOrders(
        scope: CoroutineScope,
        apiService: ShopApiService?,
        userId: String,
        body: RequestBody,
        result: MutableLiveData<Resource2<CreditOrders>>
    ) = scope.launch {
        // A null apiService throws NullPointerException here, inside the call block.
        result.value = call { apiService!!.getCreditOrders(userId, body) }
    }

    fun submitCreditApplication(
        scope: CoroutineScope,
        apiService: ShopApiService?,
        token: String,
        body: RequestBody,
        result: MutableLiveData<Resource2<DefaultResponseModel>>
    ) = scope.launch {
        result.value = call { apiService!!.submitCreditApplication(token, body) }
    }

    /**
     * A successful call with a null body is an ERROR with an empty message, like a failed call.
     */
    private suspend fun <T> call(block: suspend () -> Response<T>): Resource2<T> =
        withContext(dispatcherProvider.io()) {
            val response = try {
                block()
            } catch (e: IOException) {
                return@withContext Resource2<T>(Status.ERROR, null, e.message ?: "")
            }
            val data = response.body()
            if (response.isSuccessful && data != null) Resource2(Status.SUCCESS, data, null)
            else Resource2(Status.ERROR, null, "")
        }
}
