package stock;

import com.google.firebase.firestore.ListenerRegistration;

import viewmodel.StockViewModel;

/**
 * One snapshot subscription to a shop's cart items. registration is set by whoever attaches the
 * listener and is removed by the cart screen on stop.
 */
public final class StockSubscription {
    public final String shopId;
    public final StockViewModel viewModel;
    public ListenerRegistration registration;

    public StockSubscription(String shopId, StockViewModel viewModel) {
        this.shopId = shopId;
        this.viewModel = viewModel;
    }
}
