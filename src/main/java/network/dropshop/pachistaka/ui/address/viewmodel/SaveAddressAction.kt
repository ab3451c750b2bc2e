package network.dropshop.pachistaka.ui.address.viewmodel

import net.jalvovia.c0_2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

import network.dropshop.pachistaka.api.APIUtils

import ui.address.viewmodel.AddressViewModel

class SaveAddressAction(
    private val viewModel: AddressViewModel,
    private val address: String,
    private val request: c0_2

) {
    suspend fun run(){
        val repository = viewModel.addressRepository
        val addressDeleteCall = viewModel.addressDeleteCall
        // run makes the repository's dispatcher provider the receiver, which supplies IO.
        repository.dataSource.run {
            // flowOn moves only the API call onto IO; collection still runs in the caller's
            // context.
            APIUtils.genericApiCall { addressDeleteCall.addAddress(address,request) }.flowOn(IO).collect{
                // hand every emitted result over to the view model's live data
                viewModel.responseLiveData.k(it)
            }
        }

    }
}
