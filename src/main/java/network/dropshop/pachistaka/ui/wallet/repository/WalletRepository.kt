/*
 * Wraps each ShopApiService request in apiHelper.genericApiCall and shifts the upstream work to
 * Dispatchers.IO with flowOn. The flow is returned uncollected, so the caller decides where
 * emissions are received.
 */
package network.dropshop.pachistaka.ui.wallet.repository

import app.api.ShopApiService
import network.dropshop.pachistaka.api.APIUtils as ApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

class WalletRepository(private val apiHelper: ApiHelper) {
    suspend fun getCreditOrdersRepo(apiService: ShopApiService?, userId: String, body: RequestBody) =
        apiHelper.genericApiCall {
            apiService!!.getCreditOrders(userId, body)
        }.flowOn(Dispatchers.IO)

    suspend fun submitCreditApplicationRepo(
        apiService: ShopApiService?,
        applicationId: String,
        body: RequestBody
    ) =
        apiHelper.genericApiCall {
            apiService!!.submitCreditApplication(applicationId, body)
        }.flowOn(Dispatchers.IO)
}
