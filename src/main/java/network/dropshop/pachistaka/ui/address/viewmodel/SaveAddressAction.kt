/*
 * Sends one add-address request and hands each result to the view model's response live data. run
 * takes the API interface from the view model and wraps the call in APIUtils.genericApiCall inside
 * the repository's dataSource scope, then collects the resulting flow.
 */
package network.dropshop.pachistaka.ui.address.viewmodel

import okhttp3.RequestBody
import app.helpers.Resource2
import network.dropshop.pachistaka.model.DefaultResponseModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

import network.dropshop.pachistaka.api.APIUtils

import ui.address.viewmodel.AddressViewModel

class SaveAddressAction(
    private val viewModel: AddressViewModel,
    private val address: String,
    private val request: RequestBody

) {
    suspend fun run(){
        val repository = viewModel.addressRepository
        val addressDeleteCall = viewModel.addressDeleteCall
        repository.dataSource.run {
            // flowOn moves only the upstream API call to IO, so collect runs in run's calling
            // context, where LiveData requires setValue to be on the main thread.
            APIUtils.genericApiCall { addressDeleteCall.addAddress(address,request) }.flowOn(IO).collect{
                // hand every emitted result over to the view model's live data
                viewModel.responseLiveData.setValue(it as Resource2<DefaultResponseModel>)
            }
        }

    }
}
