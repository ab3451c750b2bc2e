/*
 * Keeps two lazily built one-shot live events for order results, and exposes only the
 * items-removed event.
 */
package network.dropshop.pachistaka.ui.checkout.repository

import app.helpers.Resource2
import app.helpers.SingleLiveEvent

class OrderPlacedRepository {

    private val createOrderData = lazy { SingleLiveEvent<Resource2<Boolean>>() }
    private val itemsRemoved = lazy { SingleLiveEvent<Resource2<Boolean>>() }

    fun getItemsRemoved() = itemsRemoved.value

}
