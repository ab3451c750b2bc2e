/*
 * Builds the navigation action from the orders screen to the order details screen, carrying an
 * Order and its id. The constructor fills the arguments map, getArguments copies it into a Bundle
 * for the navigation library, and equals, hashCode and toString read the same map through the
 * getters. The Bundle keys "ORDERS" and "orderId" must match what the details screen reads back.
 */
package orderdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;

public class ActionNavOrdersToNavOrderDetails implements NavDirections {
    /**
     * Keyed by the Bundle key names. The constructor stores both keys even when a value is null,
     * so getArguments writes both unless the map is changed later.
     */
    public final HashMap arguments;

    public ActionNavOrdersToNavOrderDetails(Order order, String orderId) {
        this.arguments = new HashMap();
        this.arguments.put("ORDERS", order);
        this.arguments.put("orderId", orderId);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ORDERS")) {
            Order order = (Order) this.arguments.get("ORDERS");
            // Order is written as Serializable only when its class is not Parcelable and the value
            // is non-null. A null order falls through to putParcelable, which stores a null entry
            // under the key.
            if (!Parcelable.class.isAssignableFrom(Order.class) && order != null) {
                if (Serializable.class.isAssignableFrom(Order.class)) {
                    bundle.putSerializable("ORDERS", (Serializable) Serializable.class.cast(order));
                } else {
                    // Reached only when Order implements neither interface, so the failure shows
                    // up at navigation time and the argument is not silently dropped.
                    throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("ORDERS", (Parcelable) Parcelable.class.cast(order));
            }
        }
        if (this.arguments.containsKey("orderId")) {
            bundle.putString("orderId", (String) this.arguments.get("orderId"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_orders_to_nav_order_details;
    }

    public Order getOrder() {
        return (Order) this.arguments.get("ORDERS");
    }

    public String getOrderId() {
        return (String) this.arguments.get("orderId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionNavOrdersToNavOrderDetails.class != object.getClass()) {
            return false;
        }
        ActionNavOrdersToNavOrderDetails actionNavOrdersToNavOrderDetails = (ActionNavOrdersToNavOrderDetails) object;
        // Presence of each key is compared before its value, so a missing key and a key mapped to
        // null count as different.
        if (this.arguments.containsKey("ORDERS") != actionNavOrdersToNavOrderDetails.arguments.containsKey("ORDERS")) {
            return false;
        }
        if (getOrder() != null ? !getOrder().equals(actionNavOrdersToNavOrderDetails.getOrder()) : actionNavOrdersToNavOrderDetails.getOrder() != null) {
            return false;
        }
        if (this.arguments.containsKey("orderId") != actionNavOrdersToNavOrderDetails.arguments.containsKey("orderId")) {
            return false;
        }
        if (getOrderId() != null ? !getOrderId().equals(actionNavOrdersToNavOrderDetails.getOrderId()) : actionNavOrdersToNavOrderDetails.getOrderId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int orderHash;
        int orderIdHash = 0;
        if (getOrder() != null) {
            orderHash = getOrder().hashCode();
        } else {
            orderHash = 0;
        }
        // With no order and no id this gives (0 + 31) * 31 = 961, then 961 * 31 + actionId = 29791
        // + actionId. Mixing in the action id keeps equal arguments for different actions apart.
        int result = (orderHash + 31) * 31;
        if (getOrderId() != null) {
            orderIdHash = getOrderId().hashCode();
        }
        return (((result + orderIdHash) * 31) + getActionId());
    }

    @Override
    public String toString() {
        return "ActionNavOrdersToNavOrderDetails(actionId=" + getActionId() + "){ORDERS=" + getOrder() + ", orderId=" + getOrderId() + "}";
    }
}
