package orderdetails;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.orders2.OrderDetailsAdapter.OrderDetailsHost;
import app.orders2.OrderStatusAdapter.StatusClickListener;
import app.orders2.ReturnOrderAdapter.ReturnActionListener;
import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.Policy;
import network.dropshop.pachistaka.ui.orders.view.OrderDetailsFrag;

/**
 * This class handles the return button and the return-policy link for the order-details screen.
 */
public final class OrderActionListener implements OrderDetailsHost, ReturnActionListener, StatusClickListener {
    public final OrderDetailsFrag fragment;

    public void onOrderAction(View view, Order order) {
        if (view.getId() == R.id.btnReturn) {
            try {
                // An order that already has return ids goes through navigateWithOrder. A null or
                // empty list opens the return-order flow instead.
                if (order.getReturnIds() != null && order.getReturnIds().size() > 0) {
                    this.fragment.handleReturn(order);
                } else {
                    NavHostFragment.findNavController(this.fragment).navigate(OrderNavDirections.actionToReturn(order));
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (view.getId() == R.id.txtViewReturnPolicy) {
            try {
                NavController controller = NavHostFragment.findNavController(this.fragment);
                Policy policy = this.fragment.policy;
                // The policy is set only after a "Return Policy" entry has loaded. Any exception
                // from this check or from navigation is printed and not rethrown.
                Intrinsics.checkNotNull(policy);
                controller.navigate(new OrderNavDirections.ActionNavOrderDetailsToNavPolicyWeb(policy));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Invoice: the order's invoice link opens in the app that shows it, as the app's other links do.
        if (view.getId() == R.id.txtDownloadInvoice) {
            try {
                this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.getInvoice())));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public OrderActionListener(OrderDetailsFrag fragment, int type) {
        this.fragment = fragment;
    }
}
