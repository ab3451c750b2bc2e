package app.api

import network.dropshop.pachistaka.model.CouponsAndOffers
import network.dropshop.pachistaka.model.CreditOrders
import network.dropshop.pachistaka.model.DefaultResponseModel
import network.dropshop.pachistaka.model.ReturnOrder
import network.dropshop.pachistaka.model.ShopApi
import network.dropshop.pachistaka.model.VerificationResponse
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The coroutine endpoints of ShopApiService as suspend functions, so Kotlin callers can call them
 * from coroutines. ShopApiService redeclares each one in its Continuation form with the Retrofit
 * annotations; those declarations are the ones Retrofit reads.
 */
interface ShopApiCoroutines {

    suspend fun getShopDetailsSuspend(auth: String, body: RequestBody): Response<ShopApi>

    suspend fun getShopDetailsFlow(auth: String, body: RequestBody): Response<ShopApi>

    suspend fun getOffers(auth: String, body: RequestBody): Response<CouponsAndOffers>

    suspend fun getCreditOrders(auth: String, body: RequestBody): Response<CreditOrders>

    /** The first argument is sent as the Authorization header, as in the Java declaration. */
    suspend fun insertCart(cartId: String, body: RequestBody): Response<DefaultResponseModel>

    suspend fun returnOrder(auth: String, body: RequestBody): Response<ReturnOrder>

    suspend fun cancelOrder(auth: String, body: RequestBody): Response<DefaultResponseModel>

    suspend fun submitCreditApplication(auth: String, body: RequestBody): Response<DefaultResponseModel>

    suspend fun verifyDocument(auth: String, body: RequestBody): Response<VerificationResponse>

    suspend fun addAddress(auth: String, body: RequestBody): Response<DefaultResponseModel>
}
