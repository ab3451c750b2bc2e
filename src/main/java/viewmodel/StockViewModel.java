package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import network.dropshop.pachistaka.model.CartItem;
import stock.StockSubscription;

/**
 * Live cart items of one shop. The cart screen creates the subscription that fills liveData and
 * removes its registration on stop.
 */
public final class StockViewModel extends ViewModel {
    public final String shopId;
    public final MutableLiveData<List<CartItem>> liveData = new MutableLiveData<>();
    public StockSubscription subscription;

    public StockViewModel(String shopId) {
        this.shopId = shopId;
    }
}
