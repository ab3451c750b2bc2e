package app.orders3;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.model.ClearPaymentDueModel;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

import vm.t_2;

/**
 * Both outcomes go to the event held by clearPaymentDueResponse, which must already hold a
 * SingleLiveEvent or the cast and call fail.
 */
public final class ClearPaymentDueCallback implements vm.d_2<ClearPaymentDueModel> {
    public final OrderDetailsRepository repository;

    public ClearPaymentDueCallback(OrderDetailsRepository orderDetailsRepository) {
        this.repository = orderDetailsRepository;
    }

    @Override
    public void b(vm.b_2<ClearPaymentDueModel> call, Throwable t) {
        SingleLiveEvent clearPaymentDueResponse = (SingleLiveEvent) repository.clearPaymentDueResponse.getValue();
        Status status = Status.ERROR;
        // A null throwable message becomes the text "null".
        String message = String.valueOf(t.getMessage());
        clearPaymentDueResponse.k(new Resource2(status, null, message));
    }

    @Override
    public void a(vm.b_2<ClearPaymentDueModel> call, t_2<ClearPaymentDueModel> response) {
        SingleLiveEvent clearPaymentDueResponse = (SingleLiveEvent) repository.clearPaymentDueResponse.getValue();
        Status status = Status.SUCCESS;
        // Whatever response.b holds is forwarded unchecked, always with SUCCESS status.
        ClearPaymentDueModel clearPaymentDueModel = response.b;
        clearPaymentDueResponse.k(new Resource2(status, clearPaymentDueModel, null));
    }
}
