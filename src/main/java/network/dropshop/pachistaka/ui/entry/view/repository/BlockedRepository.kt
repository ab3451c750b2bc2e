/*
 * Lazily creates one SingleLiveEvent carrying Firebase DataSnapshot results and hands that same
 * instance to every getDataSnapshot caller.
 */
package network.dropshop.pachistaka.ui.entry.view.repository

import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import com.google.firebase.database.DataSnapshot

class BlockedRepository {
    private val snapshot by lazy { SingleLiveEvent<Resource2<DataSnapshot>>() }

    fun getDataSnapshot() = snapshot as SingleLiveEvent<Resource2<DataSnapshot>>

}
