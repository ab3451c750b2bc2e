package network.dropshop.pachistaka.ui.address.repository

import androidx.lifecycle.MutableLiveData

import app.helpers.DispatcherProvider
import app.helpers.Resource2
import app.helpers.SingleLiveEvent

import models.ApiResponse

class AddressRepository(val dataSource:DispatcherProvider) {

    private val dataSnapshot = lazy { MutableLiveData<Resource2<ApiResponse>>() }
    private val addressData = lazy { SingleLiveEvent<Resource2<ApiResponse>>() }
    private val setAddressStatus = lazy { MutableLiveData<Resource2<ApiResponse>>() }
    private val location = lazy { SingleLiveEvent<Resource2<ApiResponse>>() }

    /**
     * The live data is created on the first call and then reused, so every caller observes the
     * same instance.
     */
    fun getDataSnapshot(): MutableLiveData<Resource2<ApiResponse>> = dataSnapshot.value
}
