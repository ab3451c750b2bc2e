/*
 * Turns a failed Play Services task into an ERROR Resource2 with no data. The branch fixed at
 * construction picks which of two repository data holders receives it, so one class serves both
 * the order-details and order-items requests.
 */
package app.orders3;

import app.helpers.Resource2;

import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

import com.google.android.gms.tasks.OnFailureListener;

public final class OrderDetailsFailureHandler implements OnFailureListener {
    // 0 reports to the order details data, any other value to the order items data
    public final int branch;

    public final OrderDetailsRepository repository;

    public OrderDetailsFailureHandler(OrderDetailsRepository orderDetailsRepository, int i) {
        this.branch = i;
        this.repository = orderDetailsRepository;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = this.branch;
        OrderDetailsRepository orderDetailsRepository = this.repository;
        switch (i) {
            case 0:
                // String.valueOf keeps the message non-null and writes "null" when the exception
                // has no message.
                orderDetailsRepository.getOrderDetailsData().setValue(new Resource2<>(Status.ERROR, null, String.valueOf(exc.getMessage())));
                return;
            default:
                orderDetailsRepository.getOrderItemsData().setValue(new Resource2<>(Status.ERROR, null, String.valueOf(exc.getMessage())));
                return;
        }
    }
}
