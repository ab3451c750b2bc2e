/*
 * Holds the wallet screen's request results in two SingleLiveEvent holders of Resource2 values.
 * Each request method hands the view model's coroutine scope, the API service, its arguments and
 * the matching event to OrderRepository, and the reply is set on that event. Call initApiService
 * before either request method, because apiService stays null until it runs.
 */
package app.wallet;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;
import app.api.ShopApiService;
import app.repository.OrderRepository;
import apiclient.ApiClient;

import network.dropshop.pachistaka.model.CreditOrders;
import network.dropshop.pachistaka.model.DefaultResponseModel;

import okhttp3.RequestBody;

public final class WalletViewModel extends AndroidViewModel {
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

    public final void initApiService() {
        // The service is built here rather than in the constructor, so calling this again replaces
        // the instance that later requests use.
        this.apiService = (ShopApiService) ApiClient.create(4, "https://backend.example/", ShopApiService.class);
    }

    /**
     * Requests the credit orders of userId; the reply is set on creditOrders.
     */
    public final void getCreditOrders(String userId, RequestBody body) {
        // viewModelScope is tied to this view model, so coroutines the repository launches in it
        // are cancelled when the view model is cleared.
        walletRepository.getCreditOrders(ViewModelKt.getViewModelScope(this), apiService, userId, body, creditOrders);
    }

    /**
     * Sends a credit application with the token as auth; the reply is set on defaultResponse.
     */
    public final void submitCreditApplication(String token, RequestBody body) {
        walletRepository.submitCreditApplication(ViewModelKt.getViewModelScope(this), apiService, token, body, defaultResponse);
    }
}
