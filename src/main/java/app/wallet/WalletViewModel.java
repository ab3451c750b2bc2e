package app.wallet;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;
import app.api.ShopApiService;
import app.repository.OrderRepository;
import app.services.ServiceFactory;

import network.dropshop.pachistaka.model.CreditOrders;
import network.dropshop.pachistaka.model.DefaultResponseModel;

public final class WalletViewModel extends AndroidViewModel {
    /**
     * Stays null until initApiService runs, so that call must come before any request.
     */
    public ShopApiService apiService;
    public final OrderRepository walletRepository;
    public final SingleLiveEvent<Resource2<DefaultResponseModel>> defaultResponse;
    public final SingleLiveEvent<Resource2<CreditOrders>> creditOrders;

    public WalletViewModel(OrderRepository walletRepository, Application application) {
        super(application);
        this.walletRepository = walletRepository;
        this.defaultResponse = new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        this.creditOrders = new SingleLiveEvent<>();
    }

    /**
     * Each call builds a new service and replaces the previous one.
     */
    public final void initApiService() {
        this.apiService = (ShopApiService) ServiceFactory.create(4, "https://backend.example/", ShopApiService.class);
    }
}
