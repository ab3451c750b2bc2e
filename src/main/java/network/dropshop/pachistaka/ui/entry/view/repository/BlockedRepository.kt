package network.dropshop.pachistaka.ui.entry.view.repository

import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import model.ApiResponse
import vi.EndConsumerHelper

class BlockedRepository {
    private val dataSnapshot by EndConsumerHelper.o { SingleLiveEvent<Resource2<ApiResponse>>() }

    /**
     * Callers get this holder typed as a SingleLiveEvent of the API result.
     */
    fun getDataSnapshot() = dataSnapshot as SingleLiveEvent<Resource2<ApiResponse>>

}
