/*
 * Reads the order details screen's arguments back out of a Bundle and holds them in a map.
 * fromBundle is the only path here that fills the map, and it rejects a Bundle missing either key.
 * The getters, equals and hashCode then read the stored values.
 */
package orderdetails;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.model.Order;

public class OrderDetailsFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static OrderDetailsFragmentArgs fromBundle(Bundle bundle) {
        OrderDetailsFragmentArgs ordersFragmentArgs = new OrderDetailsFragmentArgs();

        // Set before any get so that Order can be unmarshalled from the Bundle with the app's
        // class loader.
        bundle.setClassLoader(OrderDetailsFragmentArgs.class.getClassLoader());

        // Both keys are required. A key that is present but mapped to null is accepted, and its
        // getter then returns null.
        if (!bundle.containsKey("ORDERS")) {
            throw new IllegalArgumentException("Required argument \"ORDERS\" is missing and does not have an android:defaultValue");
        }

        // Checked on the class, not on the value, so this fails even when the stored order is
        // null.
        if (!Parcelable.class.isAssignableFrom(Order.class) && !Serializable.class.isAssignableFrom(Order.class)) {
            throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        Order order = (Order) bundle.get("ORDERS");
        ordersFragmentArgs.arguments.put("ORDERS", order);

        if (!bundle.containsKey("orderId")) {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }

        String orderId = bundle.getString("orderId");
        ordersFragmentArgs.arguments.put("orderId", orderId);
        
        return ordersFragmentArgs;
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
        if (object == null || OrderDetailsFragmentArgs.class != object.getClass()) {
            return false;
        }
        OrderDetailsFragmentArgs ordersFragmentArgs = (OrderDetailsFragmentArgs) object;
        if (this.arguments.containsKey("ORDERS") != ordersFragmentArgs.arguments.containsKey("ORDERS")) {
            return false;
        }
        if (getOrder() != null ? !getOrder().equals(ordersFragmentArgs.getOrder()) : ordersFragmentArgs.getOrder() != null) {
            return false;
        }
        if (this.arguments.containsKey("orderId") != ordersFragmentArgs.arguments.containsKey("orderId")) {
            return false;
        }
        // Unlike the navigation actions, neither equals nor hashCode here mixes in an action id.
        return getOrderId() != null ? getOrderId().equals(ordersFragmentArgs.getOrderId()) : ordersFragmentArgs.getOrderId() == null;
    }

    @Override
    public int hashCode() {
        // With both values null this returns (0 + 31) * 31 + 0 = 961.
        return ((((getOrder() != null ? getOrder().hashCode() : 0) + 31) * 31) + (getOrderId() != null ? getOrderId().hashCode() : 0));
    }

    @Override
    public String toString() {
        return "OrderDetailsFragArgs{ORDERS=" + getOrder() + ", orderId=" + getOrderId() + "}";
    }
}
