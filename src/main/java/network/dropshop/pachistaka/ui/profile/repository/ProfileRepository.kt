/*
 * Exposes lazily created holders for a verification token, its response, two save flags and a
 * Firestore document snapshot.
 */
package network.dropshop.pachistaka.ui.profile.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import app.helpers.Resource2
import app.helpers.SingleLiveEvent

class ProfileRepository {

    val verificationToken by lazy {
        SingleLiveEvent<Resource2<String>>()
    }
    val verificationResponse by lazy {
        SingleLiveEvent<Resource2<SuccessResponse>>()
    }
    /**
     * These two flags are bare Booleans, not wrapped in Resource2 like the other holders.
     */
    val saveDataStatus by lazy {
        MutableLiveData<Boolean>()
    }
    val saveDocumentStatus by lazy {
        MutableLiveData<Boolean>()
    }
    val documentSnapshot by lazy { SingleLiveEvent<Resource2<DocumentSnapshot>>() }

}
