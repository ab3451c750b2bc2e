package network.dropshop.pachistaka.ui.support.repository

import androidx.lifecycle.u_2
import api.ApiResponse
import com.google.firebase.firestore.e_2
import app.helpers.Resource2

class SupportRepository {

    /**
     * Neither holder exists until it is first read, and one that is never read is never allocated.
     */
    val dataSnapshot by lazy {
        u_2<Resource2<ApiResponse>>()
    }
    val queryDocumentSnapshots by lazy {
        u_2<Resource2<e_2>>()
    }

}
