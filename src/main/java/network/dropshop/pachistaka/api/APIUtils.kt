package network.dropshop.pachistaka.api

import apiclient.ApiClient
import app.api.ShopApiService
import app.helpers.DispatcherProvider
import app.helpers.Resource2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.dropshop.pachistaka.utils.Status
import retrofit2.Response

object APIUtils {

    inline fun <T> genericApiCall(crossinline block: suspend () -> Response<T>) = flow<Resource2<Any>> {
        // A network failure, such as a timeout or no connection, is emitted as ERROR too.
        val response = try { block() } catch (e: java.io.IOException) { emit(Resource2(Status.ERROR, null, e.message ?: "")); return@flow }
        // A successful call with a null body is emitted as ERROR, exactly like a failed call, with
        // an empty message.
        if (response.isSuccessful()){
            val data= response.body()
            if (data == null)
                emit(Resource2(Status.ERROR,null,""))
            else
                emit(Resource2(Status.SUCCESS,data,null))
        }else
            emit(Resource2(Status.ERROR,null,""))
    }

    /**
     * The same flow, run on the provider's IO dispatcher.
     */
    inline fun <T> genericApiCall(dispatcherProvider: DispatcherProvider, crossinline block: suspend () -> Response<T>) =
        genericApiCall(block).flowOn(dispatcherProvider.IO)

    /** Client for the cloud-functions host, as BillDetailsFragment builds it. */
    fun getShopApiHome(): ShopApiService =
        ApiClient.create(4, "https://cloud-functions.example/", ShopApiService::class.java)

    /** Client for the app API host (api/v1 paths), as BillDetailsFragment builds it. */
    fun getShopApiApp(): ShopApiService =
        ApiClient.create(4, "https://app-api.example/", ShopApiService::class.java)
}
