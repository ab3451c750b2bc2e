package app.checkout;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import app.api.ShopApiService;
import app.data.Repository;
import network.dropshop.pachistaka.model.CartItem;

/**
 * View model of the cart screen. Quantity changes made on the screen are passed to the cart
 * repository; the screen updates its own list afterwards.
 */
public final class ContextViewModel extends AndroidViewModel {
    public final Repository repository;
    // Set by the cart screen on every onCreate
    public ShopApiService shopApiService;

    public ContextViewModel(Repository repository, Application application) {
        super(application);
        this.repository = repository;
    }

    /**
     * change is the signed step of this tap (for example -2 for a decrease by 2); cartEmpty is
     * true when this item was the last one in the cart.
     */
    public void syncCartItem(CartItem cartItem, int quantity, String shopId, int change, boolean cartEmpty) {
        Log.i("CartViewModel", "syncCartItem: " + cartItem.getProductId() + " qty " + quantity + " change " + change + " empty " + cartEmpty);
        repository.updateCartItem(cartItem, quantity, shopId);
    }
}
