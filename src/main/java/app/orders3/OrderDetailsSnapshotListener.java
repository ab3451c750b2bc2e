/*
 * Forwards a Firebase Realtime Database read to the repository's policies data. A data change
 * publishes the raw DataSnapshot with SUCCESS, and a cancellation publishes ERROR with the
 * database error's message.
 */
package app.orders3;

import app.helpers.Resource2;
import app.helpers.SingleLiveEvent;

import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

public final class OrderDetailsSnapshotListener implements com.google.firebase.database.ValueEventListener {
    public final OrderDetailsRepository repository;

    public OrderDetailsSnapshotListener(OrderDetailsRepository orderDetailsRepository) {
        this.repository = orderDetailsRepository;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        SingleLiveEvent singleLiveEvent = (SingleLiveEvent) repository.getPoliciesData();
        Status status = Status.ERROR;
        String str = error.getMessage();
        singleLiveEvent.setValue(new Resource2(status, null, str));
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        ((SingleLiveEvent) repository.getPoliciesData()).setValue(new Resource2(Status.SUCCESS, snapshot, null));
    }
}
