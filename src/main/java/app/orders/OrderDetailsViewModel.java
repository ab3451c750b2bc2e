package app.orders;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import app.api.ShopApiService;
import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;
import app.orders3.OrderDetailsFailureHandler;
import app.orders3.OrderDetailsSuccessHandler;
import app.util.AppUtils;

import com.google.firebase.firestore.QuerySnapshot;

import network.dropshop.pachistaka.model.DefaultResponseModel;
import network.dropshop.pachistaka.model.ReturnOrder;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;

import app.richpush.c_2;

/**
 * Keeps the order result events and the clients. Both service fields stay null until set.
 */
public final class OrderDetailsViewModel extends AndroidViewModel {

    public ShopApiService apiService;

    public ShopApiService shopApiService;

    public final OrderDetailsRepository repository;

    public final SingleLiveEvent<Resource2<ReturnOrder>> returnOrderResult = new SingleLiveEvent<>();

    public final SingleLiveEvent<Resource2<DefaultResponseModel>> cancelOrderResult = new SingleLiveEvent<>();

    public final SingleLiveEvent<Resource2<DefaultResponseModel>> insertCartResult = new SingleLiveEvent<>();

    /**
     * Starts the read and returns the repository's event at once. Results arrive later through the
     * two handlers.
     */
    public final SingleLiveEvent<Resource2<QuerySnapshot>> loadOrderItems(String orderId) {
        c_2.o(orderId, "orderId");

        OrderDetailsRepository orderRepository = this.repository;
        Context applicationContext = this.getApplication().getApplicationContext();
        c_2.n(applicationContext, "getApplication<Application>().applicationContext");
        AppUtils.getOrdersRef(applicationContext).o(orderId).c("orderItems").d()
                .j(new OrderDetailsSuccessHandler(orderRepository, 1))
                .g(new OrderDetailsFailureHandler(orderRepository, 1));
        return orderRepository.getOrderItemsData();
    }

    /**
     * Only the repository is fixed here; apiService is null until initApiClient runs.
     */
    public OrderDetailsViewModel(OrderDetailsRepository orderDetailsRepository, Application application) {
        super(application);
        this.repository = orderDetailsRepository;
    }

    /**
     * Builds a new client on every call and replaces apiService. shopApiService is never set here.
     */
    public final void initApiClient() {
        Object service = new c_2(4).y("https://functions.example/").b(ShopApiService.class);
        c_2.n(service, "APIClient().getClient(Bu\u2026ace::class.java\n        )");
        this.apiService = (ShopApiService) service;
    }
}
