package app.orders3;

import app.helpers.Resource2;

import com.google.firebase.firestore.DocumentSnapshot;

import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The result is cast to the type its branch expects, so branch 0 must only receive a
 * DocumentSnapshot or the cast throws ClassCastException.
 */
public final class OrderDetailsSuccessHandler implements OnSuccessListener {
    // 0 reports to the order details data, any other value to the order items data
    public final int branch;
    public final OrderDetailsRepository repository;

    public OrderDetailsSuccessHandler(OrderDetailsRepository orderDetailsRepository, int i) {
        this.branch = i;
        this.repository = orderDetailsRepository;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.branch;
        OrderDetailsRepository orderDetailsRepository = this.repository;
        switch (i) {
            case 0:
                orderDetailsRepository.getOrderDetailsData().setValue(new Resource2<>(Status.SUCCESS, (DocumentSnapshot) obj, null));
                return;
            default:
                // Any branch other than 0 must receive the Firestore OnSuccessListener type, never a
                // DocumentSnapshot.
                orderDetailsRepository.getOrderItemsData().setValue(new Resource2<>(Status.SUCCESS, (com.google.firebase.firestore.QuerySnapshot) obj, null));
                return;
        }
    }
}
