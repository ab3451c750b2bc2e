package network.dropshop.pachistaka.ui.product.repository

import androidx.lifecycle.u_2
import app.helpers.Resource2
import app.helpers.SingleLiveEvent

class ProductRepository {

    /**
     * Holders belong to the repository instance, so a second ProductRepository gets its own
     * unshared holders.
     */
    val recentBoughtProductsData by lazy {
        SingleLiveEvent<Resource2<MutableList<Products>>>()
    }
    val moreProducts by lazy {
        SingleLiveEvent<Resource2<MutableList<Products>>>()
    }
    val cartItems by lazy { u_2<Resource2<MutableList<Carts>>>() }

}
