/*
 * Exposes lazily created holders for two product lists and the cart items, each value wrapped in
 * Resource2.
 */
package network.dropshop.pachistaka.ui.product.repository

import androidx.lifecycle.MutableLiveData
import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import network.dropshop.pachistaka.model.CartItem
import network.dropshop.pachistaka.model.Products

class ProductRepository {

    val recentBoughtProductsData by lazy {
        SingleLiveEvent<Resource2<MutableList<Products>>>()
    }
    val moreProducts by lazy {
        SingleLiveEvent<Resource2<MutableList<Products>>>()
    }
    /**
     * A plain MutableLiveData, unlike the two SingleLiveEvent lists above, so it keeps the last
     * posted cart for new observers.
     */
    val cartItems by lazy { MutableLiveData<Resource2<MutableList<CartItem>>>() }

}
