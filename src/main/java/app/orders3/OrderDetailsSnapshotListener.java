package app.orders3;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Reports to policiesData, which must already hold a SingleLiveEvent.
 */
public final class OrderDetailsSnapshotListener implements qa.m_2 {
    public final OrderDetailsRepository repository;

    public OrderDetailsSnapshotListener(OrderDetailsRepository orderDetailsRepository) {
        this.repository = orderDetailsRepository;
    }

    @Override
    public void b(qa.b_2 error) {
        SingleLiveEvent singleLiveEvent = (SingleLiveEvent) repository.policiesData.getValue();
        Status status = Status.ERROR;
        // Unlike the other handlers, this message skips String.valueOf, so a null stays null.
        String str = error.b;
        singleLiveEvent.k(new Resource2(status, null, str));
    }

    @Override
    public void a(qa.a_2 snapshot) {
        ((SingleLiveEvent) repository.policiesData.getValue()).k(new Resource2(Status.SUCCESS, snapshot, null));
    }
}
