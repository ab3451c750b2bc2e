/*
 * Exposes three lazily created holders of Resource2-wrapped Firestore document snapshots, two
 * plain MutableLiveData and one SingleLiveEvent.
 */
package network.dropshop.pachistaka.ui.product.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import app.helpers.Resource2
import app.helpers.SingleLiveEvent

class ProductDetailsRepository {

    /**
     * Built on first access in the default synchronized lazy mode, so concurrent first reads share
     * one instance.
     */
    val productDetails by lazy {
        MutableLiveData<Resource2<DocumentSnapshot>>()
    }

    /**
     * Unlike its two siblings, this holder is a SingleLiveEvent.
     */
    val tncProductData by lazy { SingleLiveEvent<Resource2<DocumentSnapshot>>() }

    val configData by lazy { MutableLiveData<Resource2<DocumentSnapshot>>() }

}
