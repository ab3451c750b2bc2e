/*
 * View model for the address screen, built around an AddressRepository given at construction. It
 * saves an address in a coroutine tied to its own lifetime and publishes the outcome through a
 * one-shot live event.
 */
package ui.address.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.api.ShopApiService;
import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import network.dropshop.pachistaka.model.DefaultResponseModel;
import network.dropshop.pachistaka.ui.address.repository.AddressRepository;
import network.dropshop.pachistaka.ui.address.viewmodel.SaveAddressAction;

import okhttp3.RequestBody;

public final class AddressViewModel extends ViewModel {

    public final AddressRepository addressRepository;
    public final SingleLiveEvent<Resource2<DefaultResponseModel>> responseLiveData;
    public ShopApiService addressSaveCall;
    public ShopApiService addressDeleteCall;

    public AddressViewModel(AddressRepository addressRepository) {
        super();
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        this.addressRepository = addressRepository;
        responseLiveData = new SingleLiveEvent<>();
    }

    /**
     * Posts the address body with the user's token on this view model's scope; the result arrives
     * in responseLiveData.
     */
    public final void saveAddress(String token, RequestBody body) {
        // Launched on viewModelScope with the default start, so the coroutine is scheduled at once
        // and cancelled when the view model is cleared. The lambda ignores its scope and passes
        // the continuation to a new SaveAddressAction.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveAddressAction(this, token, body).run(continuation));
    }
}
