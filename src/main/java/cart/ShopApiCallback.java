/*
 * Retrofit callback whose outcome is posted as a Resource2 on the repository's getShopDetails()
 * event. A non-2xx reply posts ERROR with the HTTP message, any other reply posts SUCCESS with the
 * body, and a call that fails outright posts ERROR with the throwable's message.
 */
package cart;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.model.ShopApi;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.utils.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShopApiCallback implements Callback<ShopApi> {
    public final MiscRepository repository;

    @Override
    public void onResponse(Call<ShopApi> call, Response<ShopApi> response) {
        SingleLiveEvent singleLiveEvent = (SingleLiveEvent) this.repository.getShopDetails();
        // A non-2xx response is posted as ERROR; any other response is posted as SUCCESS with
        // response.body().
        if (!response.isSuccessful()) {
            singleLiveEvent.setValue(new Resource2(Status.ERROR, (ShopApi) null, response.message()));
            return;
        }
        // Retrofit's body() can be null for a successful reply with no content, in which case
        // SUCCESS is posted with null data.
        ShopApi shop = (ShopApi) response.body();

        singleLiveEvent.setValue(new Resource2(Status.SUCCESS, shop, null));
    }

    @Override
    public void onFailure(Call<ShopApi> call, Throwable t) {
        SingleLiveEvent singleLiveEvent = (SingleLiveEvent) this.repository.getShopDetails();
        // String.valueOf keeps the message non-null, giving "null" when the throwable has no
        // message.
        String message = String.valueOf(t.getMessage());
        singleLiveEvent.setValue((new Resource2(Status.ERROR, (ShopApi) null, message)));
    }

    public ShopApiCallback(MiscRepository repository) {
        this.repository = repository;
    }
}
