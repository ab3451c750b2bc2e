/*
 * Exposes a lazily created SingleLiveEvent carrying a Resource2-wrapped Realtime Database
 * snapshot.
 */
package network.dropshop.pachistaka.ui.policies.repository

import com.google.firebase.database.DataSnapshot
import app.helpers.Resource2
import app.helpers.SingleLiveEvent

class PolicyRepository {

    val dataSnapshot by lazy { SingleLiveEvent<Resource2<DataSnapshot>>() }

}
