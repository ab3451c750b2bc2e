/*
 * Backs the checkout bill screen. It exposes observable events, fills three of them from
 * repository flows and a fourth from a Firestore write. Each fetch method hands the repository
 * `shopApiApp`, which stays null until `initAppApi` has run.
 */
package network.dropshop.pachistaka.ui.checkout.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.ShopApiService
import app.util.AppUtils
import com.google.firebase.firestore.SetOptions
import okhttp3.RequestBody
import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network.dropshop.pachistaka.model.CouponsAndOffers
import network.dropshop.pachistaka.model.ShopApi
import network.dropshop.pachistaka.model.VerificationResponse
import network.dropshop.pachistaka.api.APIUtils
import network.dropshop.pachistaka.ui.checkout.repository.BillDetailsRepository
import org.json.JSONException

class BillDetailsViewModel(val billDetailsRepository: BillDetailsRepository, application: Application) :
    AndroidViewModel(application) {

    private var shopApiHome: ShopApiService? = null
    /**
     * Null until `initAppApi` sets it; passed to the repository as is.
     */
    private var shopApiApp: ShopApiService? = null

    val shopDetails = SingleLiveEvent<Resource2<ShopApi>>()
    val couponsAndOffers = SingleLiveEvent<Resource2<CouponsAndOffers>>()
    private val unusedEvent = SingleLiveEvent<Any>()
    // Raised with TRUE once the cart has been updated (set by ResultDispatcher).
    fun getCartUpdated(): SingleLiveEvent<Any> = unusedEvent
    // Reset to FALSE when a request fails (FailureHandler).
    val loading = SingleLiveEvent<Boolean>()
    val verificationResponse = SingleLiveEvent<Resource2<VerificationResponse>>()
    /**
     * Lazy, so it is created on first access; each `saveGstOnFirebase` call returns this same
     * instance.
     */
    val gstSaveOnFirebaseStatus by lazy { SingleLiveEvent<Boolean>() }

    /**
     * Returns at once; the event gets true or false later, when Firestore reports the write's
     * outcome.
     */
    fun saveGstOnFirebase(id: String, gst: Map<String, Any>): SingleLiveEvent<Boolean> {
        try {
            getApplication<Application>().applicationContext.let {
                // `SetOptions.merge` writes only the keys in `gst` and keeps the other fields of
                // the document with this id.
                AppUtils.getShopsRef()
                    .document(id).set(gst, SetOptions.merge())
                    .addOnSuccessListener { gstSaveOnFirebaseStatus.value = true }
                    .addOnFailureListener { gstSaveOnFirebaseStatus.value = false }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return gstSaveOnFirebaseStatus
    }

    // Set the base API link
    fun initHomeApi() {
        shopApiHome = APIUtils.getShopApiHome()
    }

    fun initAppApi() {
        shopApiApp = APIUtils.getShopApiApp()

    }

    /*For App Verification Url*/
    fun getVerificationResponse(token: String, body: RequestBody) {
        try {
            // `viewModelScope` runs on the main thread, so setting `value` directly is allowed,
            // and the collection is cancelled when the view model is cleared.
            viewModelScope.launch {
                billDetailsRepository.getVerificationResponseRepo(shopApiApp, token, body)
                    .collectLatest {
                        verificationResponse.value = it
                    }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /*For App Coupons*/
    fun getCouponsAndOffers(token: String, body: RequestBody) {
        viewModelScope.launch {
            billDetailsRepository.getCouponsAndOffersRepo(shopApiApp, token, body)
                .collectLatest {
                    couponsAndOffers.value = it
                }
        }
    }

    fun getShopDetails(token: String, body: RequestBody) {
        viewModelScope.launch {
            // Same pattern as the fetches above: each emitted resource replaces the value of
            // `shopDetails`.
            billDetailsRepository.getShopDetailsRepo(shopApiApp, token, body)
                .collectLatest {
                    shopDetails.value = it
                }
        }
    }

}
