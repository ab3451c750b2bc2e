/*
 * Retrofit callback that writes both outcomes of the reverse-geocode call into the SingleLiveEvent
 * that the repository's address data holds as its value.
 */
package geocoding;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.ui.address.repository.AddressRepository;
import network.dropshop.pachistaka.utils.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the reverse-geocode answer to the repository's address event: the whole response on
 * SUCCESS, the failure's message on ERROR.
 */
public final class GeocodeCallback implements Callback<Object> {

    public final AddressRepository repository;

    public GeocodeCallback(AddressRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        SingleLiveEvent<Resource2<Response<Object>>> addressData = repository.getAddressData().getValue();
        // Retrofit calls onResponse for any HTTP reply, error status codes included, and the
        // status is not checked here; SUCCESS means only that a response arrived.
        addressData.setValue(new Resource2<>(Status.SUCCESS, response, null));
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        SingleLiveEvent<Resource2<Response<Object>>> addressData = repository.getAddressData().getValue();
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        addressData.setValue(new Resource2<>(Status.ERROR, null, String.valueOf(t.getMessage())));
    }
}
