package app.checkout;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.api.ShopApiService;
import network.dropshop.pachistaka.ui.checkout.repository.OrderPlacedRepository;

/**
 * View model shared by the cart and order placed screens. It holds the repository whose results
 * the screens observe and the API service the order placed screen attaches.
 */
public final class OrderPlacedViewModel extends AndroidViewModel {
    public final OrderPlacedRepository repository;
    public ShopApiService apiService;

    public OrderPlacedViewModel(OrderPlacedRepository repository, Application application) {
        super(application);
        this.repository = repository;
    }
}
