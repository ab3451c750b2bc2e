package cart;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.model.ShopApi;
import network.dropshop.pachistaka.sharedviewmodel.repository.MiscRepository;
import network.dropshop.pachistaka.utils.Status;

import vm.b_2;
import vm.d_2;
import vm.t_2;

/**
 * Posts the result of the shop details request into the repository's shopDetails holder as SUCCESS
 * or ERROR.
 */
public final class ShopApiCallback implements d_2<ShopApi> {
    public final MiscRepository repository;

    @Override
    public void a(b_2<ShopApi> call, t_2<ShopApi> response) {
        SingleLiveEvent singleLiveEvent = (SingleLiveEvent) this.repository.shopDetails.getValue();
        // Every response that reaches here is posted as SUCCESS with response.b, whatever it
        // holds.
        ShopApi shop = (ShopApi) response.b;

        singleLiveEvent.k(new Resource2(Status.SUCCESS, shop, null));
    }

    @Override
    public void b(b_2<ShopApi> call, Throwable t) {
        SingleLiveEvent singleLiveEvent = (SingleLiveEvent) this.repository.shopDetails.getValue();
        // A null message becomes the text "null".
        String message = String.valueOf(t.getMessage());
        singleLiveEvent.k((new Resource2(Status.ERROR, (ShopApi) null, message)));
    }

    public ShopApiCallback(MiscRepository repository) {
        this.repository = repository;
    }
}
