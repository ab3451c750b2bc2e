/*
 * Holds the address screen's live data holders, each built lazily on first access. Only the
 * snapshot holder and addressData are reachable from outside, and callers run API calls inside
 * dataSource's scope.
 */
package network.dropshop.pachistaka.ui.address.repository

import androidx.lifecycle.MutableLiveData

import app.helpers.DispatcherProvider
import app.helpers.Resource2
import app.helpers.SingleLiveEvent

import com.google.firebase.database.DataSnapshot
import retrofit2.Response

class AddressRepository(val dataSource:DispatcherProvider) {

    private val dataSnapshot = lazy { MutableLiveData<Resource2<DataSnapshot>>() }
    val addressData = lazy { SingleLiveEvent<Resource2<Response<Any>>>() }
    private val setAddressStatus = lazy { MutableLiveData<Resource2<DataSnapshot>>() }
    private val location = lazy { SingleLiveEvent<Resource2<DataSnapshot>>() }

    /**
     * Returns the same instance on every call, because the lazy delegate builds it only once.
     */
    fun getDataSnapshot(): MutableLiveData<Resource2<DataSnapshot>> = dataSnapshot.value
}
