/*
 * Exposes the repository's token, cart and shop-detail calls to the UI and supplies the
 * application context that the cart operations need. The two API services start as null and are
 * built only by their init methods, so initDropshopApi must run before getShopDetailUsingFlow.
 * Shop-detail results are posted to shopDetailLiveData one by one as the flow emits them.
 */
package network.dropshop.pachistaka.sharedviewmodel.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import apiclient.ApiClient

import com.google.firebase.auth.FirebaseUser

import okhttp3.RequestBody

import app.helpers.Resource2
import app.helpers.SingleLiveEvent

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import network.dropshop.pachistaka.model.Product
import network.dropshop.pachistaka.model.ShopApi
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository

import org.json.JSONException

import app.api.ShopApiService

class MiscViewModel(val miscRepository : MiscRepository, application: Application) : AndroidViewModel(application) {

    var cloudFunctionsApi : ShopApiService? = null
    var dropshopApi : ShopApiService? = null
    val shopDetailLiveData = SingleLiveEvent<Resource2<Any>>()

    fun fetchIdToken(user : FirebaseUser) = miscRepository.fetchIdToken(user)

    fun addToCart(page: String, product: Product, quantity: Int, shopId: String) = miscRepository.addToCart(page, product, quantity, shopId, getApplication<Application>().applicationContext)

    fun initCloudFunctionsApi() {
        cloudFunctionsApi = ApiClient.create(4, "https://functions.shop.example/", ShopApiService::class.java)
    }

    fun initDropshopApi() {
        dropshopApi = ApiClient.create(4, "https://api.shop.example/", ShopApiService::class.java)
    }

    fun getShopDetailUsingFlow(shopUrl : String, requestBody: RequestBody){
        try {
            viewModelScope.launch {
                // The flow is collected in viewModelScope, so collection stops when the view model
                // is cleared, and each emitted result replaces the live data's value on the main
                // thread.
                miscRepository.getShopDetailRepo(dropshopApi, shopUrl, requestBody).collect { result ->
                    shopDetailLiveData.setValue(result)
                }
            }

        }catch (e : JSONException){
            e.printStackTrace()
        }

    }

    /**
     * Arguments are passed straight through, so a totalQty of 0 ends with the cart document being
     * deleted.
     */
    fun updateCartQuantity(product: Product, totalQty: Int, shopId: String, actionType: Int, `typeAdd`: Boolean, label: String) = miscRepository.updateCartItemQuantity(
        product, totalQty, shopId, actionType, `typeAdd`, label, getApplication<Application>().applicationContext)
}
