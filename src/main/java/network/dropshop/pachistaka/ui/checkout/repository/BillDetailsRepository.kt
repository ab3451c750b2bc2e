/*
 * Builds checkout API flows. Each public method wraps one ShopApiService call in the private call
 * helper. That helper passes the dispatcher provider to APIUtils.genericApiCall and casts the
 * result to a flow of Resource2 typed by the response body.
 */
package network.dropshop.pachistaka.ui.checkout.repository

import app.api.ShopApiService
import app.helpers.DispatcherProvider
import app.helpers.Resource2
import kotlinx.coroutines.flow.Flow
import network.dropshop.pachistaka.api.APIUtils
import retrofit2.Response

import okhttp3.RequestBody

class BillDetailsRepository(private val dispatcherProvider: DispatcherProvider) {

/**
 * shopApiService may be null, but it is dereferenced with !! inside the block, so a null service
 * throws NullPointerException when the block is invoked, not when this method is called.
 */
suspend fun getCouponsAndOffersRepo(shopApiService:ShopApiService?,customerId:String,cartLineItems:RequestBody) = call { shopApiService!!.getOffers(customerId,cartLineItems) }

suspend fun getShopDetailsRepo(shopApiService:ShopApiService?,customerId:String,body: RequestBody) = call { shopApiService!!.getShopDetailsSuspend(customerId,body) }

suspend fun getVerificationResponseRepo(shopApiService:ShopApiService?,customerId:String,body: RequestBody) = call { shopApiService!!.verifyDocument(customerId,body) }

    // APIUtils' flow of the call on the IO dispatcher, typed by the call's body.
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> call(crossinline block: suspend () -> Response<T>) =
        APIUtils.genericApiCall(dispatcherProvider, block) as Flow<Resource2<T>>
}
