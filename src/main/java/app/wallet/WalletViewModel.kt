/*
 * Relays credit-order lookups and credit-application submissions to WalletRepository. Each call
 * starts its own coroutine in viewModelScope, which is cancelled when the ViewModel is cleared.
 * That coroutine collects the returned flow and writes every emitted Resource2 into a private
 * MutableLiveData, which observers see only through a read-only getter.
 */
package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ShopApiService
import app.helpers.Resource2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import network.dropshop.pachistaka.ui.wallet.repository.WalletRepository

class WalletViewModel(
    private val walletRepository: WalletRepository,
    private val apiService: ShopApiService,
) : ViewModel() {

    private val defaultResponse = MutableLiveData<Resource2<Any>>()
    private val creditOrders = MutableLiveData<Resource2<Any>>()

    val defaultResponseLiveData: LiveData<Resource2<Any>> get() = defaultResponse
    val creditOrdersLiveData: LiveData<Resource2<Any>> get() = creditOrders

    fun getCreditOrders(id: String, body: RequestBody) {
        viewModelScope.launch {
            walletRepository.getCreditOrdersRepo(
                apiService,id,body
            ).collect {
                // viewModelScope runs on the main dispatcher, so setting value directly is
                // allowed; each emission replaces the previous state observers saw.
                creditOrders.value = it
            }
        }
    }

    fun submitCreditApplication(id: String, body: RequestBody) {
        viewModelScope.launch {
            walletRepository.submitCreditApplicationRepo(
                apiService, id, body
            ).collect {
                // Application results go to the general-purpose response stream, not the
                // credit-orders one, so observers of defaultResponseLiveData receive them.
                defaultResponse.value = it
            }
        }
    }
}
