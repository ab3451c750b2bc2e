package ui.address.viewmodel;

import androidx.lifecycle.ViewModel;

import app.api.ShopApiService;
import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;
import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.model.DefaultResponseModel;
import network.dropshop.pachistaka.ui.address.repository.AddressRepository;

/**
 * Holds the address repository and a one-shot response event; both call fields start null.
 */
public final class AddressViewModel extends ViewModel {

    public final AddressRepository addressRepository;
    public final SingleLiveEvent<Resource2<DefaultResponseModel>> responseLiveData;
    public ShopApiService addressSaveCall;
    public ShopApiService addressDeleteCall;

    public AddressViewModel(AddressRepository addressRepository) {
        super();
        // Rejects a null repository before it is stored.
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        this.addressRepository = addressRepository;
        responseLiveData = new SingleLiveEvent<>();
    }
}
