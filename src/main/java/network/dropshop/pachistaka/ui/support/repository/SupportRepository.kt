/*
 * Exposes two lazily created MutableLiveData holders, one for a Realtime Database snapshot and one
 * for a Firestore query result, each wrapped in Resource2.
 */
package network.dropshop.pachistaka.ui.support.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.firestore.QuerySnapshot
import app.helpers.Resource2

class SupportRepository {

    val dataSnapshot by lazy {
        MutableLiveData<Resource2<DataSnapshot>>()
    }
    val queryDocumentSnapshots by lazy {
        MutableLiveData<Resource2<QuerySnapshot>>()
    }

}
