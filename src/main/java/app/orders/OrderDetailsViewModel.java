/*
 * Backs the order details screen. It reads an order's item subcollection from Firestore into live
 * data held by the repository. It also sends return, cancel and reorder requests whose replies
 * land on three SingleLiveEvent fields. The request work is delegated to OrderDetailsRequests
 * inside viewModelScope, so it is cancelled when the ViewModel is cleared. initApiClient must run
 * before returnOrderNew, because that request uses apiService.
 */
package app.orders;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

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

import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;
import apiclient.ApiClient;

public final class OrderDetailsViewModel extends AndroidViewModel {

    /**
     * Set only by initApiClient; it stays null until then.
     */
    public ShopApiService apiService;

    /**
     * Not assigned in this class; cancelOrder and addToCartForReorder pass it along as it stands.
     */
    public ShopApiService shopApiService;

    public final OrderDetailsRepository repository;

    public final SingleLiveEvent<Resource2<ReturnOrder>> returnOrderResult = new SingleLiveEvent<>();

    public final SingleLiveEvent<Resource2<DefaultResponseModel>> cancelOrderResult = new SingleLiveEvent<>();

    public final SingleLiveEvent<Resource2<DefaultResponseModel>> insertCartResult = new SingleLiveEvent<>();

    /**
     * Returns the repository's live data at once. The query result arrives later through the
     * success or failure handler, both built with the repository.
     */
    public final SingleLiveEvent<Resource2<QuerySnapshot>> loadOrderItems(String orderId) {
        // A null orderId throws here, before any Firestore call is made.
        Intrinsics.checkNotNullParameter(orderId, "orderId");

        OrderDetailsRepository orderRepository = this.repository;
        Context applicationContext = this.getApplication().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplication<Application>().applicationContext");
        // Reads the orderItems subcollection under the order document in the orders collection
        // resolved for this application context.
        AppUtils.getOrdersRef(applicationContext).document(orderId).collection("orderItems").get()
                .addOnSuccessListener(new OrderDetailsSuccessHandler(orderRepository, 1))
                .addOnFailureListener(new OrderDetailsFailureHandler(orderRepository, 1));
        return orderRepository.getOrderItemsData();
    }

    public OrderDetailsViewModel(OrderDetailsRepository orderDetailsRepository, Application application) {
        super(application);
        // The same repository serves loadOrderItems and all three request methods.
        this.repository = orderDetailsRepository;
    }

    public final void initApiClient() {
        // Builds a Retrofit service against the functions base URL, so the relative paths of
        // ShopApiService resolve under it.
        Object service = new ApiClient(4).getClient("https://functions.example/").create(ShopApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "APIClient().getClient(Bu\u2026ace::class.java\n        )");
        this.apiService = (ShopApiService) service;
    }

    /**
     * Puts the items of order orderId into the cart again; the reply is set on insertCartResult.
     * Uses shopApiService.
     */
    public final void addToCartForReorder(String orderId, RequestBody params) {
        OrderDetailsRequests.addToCartForReorder(ViewModelKt.getViewModelScope(this), repository, shopApiService, orderId, params, insertCartResult);
    }

    /**
     * Cancels with the token as auth; the reply is set on cancelOrderResult. Without
     * shopApiService nothing is sent.
     */
    public final void cancelOrder(String token, RequestBody params) {
        OrderDetailsRequests.cancelOrder(ViewModelKt.getViewModelScope(this), repository, shopApiService, token, params, cancelOrderResult);
    }

    /**
     * Sends a return request through apiService; the reply is set on returnOrderResult.
     */
    public final void returnOrderNew(String token, RequestBody params) {
        OrderDetailsRequests.returnOrderNew(ViewModelKt.getViewModelScope(this), repository, apiService, token, params, returnOrderResult);
    }
}
