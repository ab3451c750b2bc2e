/*
 * Exposes one lazily created SingleLiveEvent carrying a Resource2-wrapped Search result.
 */
package network.dropshop.pachistaka.ui.search.repository

import app.helpers.Resource2
import app.helpers.SingleLiveEvent
import network.dropshop.pachistaka.model.Search

class SearchRepository {
    val search by lazy { SingleLiveEvent<Resource2<Search>>() }

}
