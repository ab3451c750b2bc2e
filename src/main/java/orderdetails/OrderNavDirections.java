/*
 * Groups the navigation actions that leave the order details screen: one to a return screen
 * carrying an Order, and one to a policy web screen carrying a Policy. Each action rejects a null
 * argument in its constructor and keeps it in a map. When the navigation library calls
 * getArguments, the action turns it into a Bundle, choosing Parcelable or Serializable by the
 * argument's class. actionToReturn is a shorthand for building the return action.
 */
package orderdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Order;
import network.dropshop.pachistaka.model.Policy;

public class OrderNavDirections {
    /**
     * A null order makes the constructor throw IllegalArgumentException.
     */
    public static ActionNavOrderDetailsToNavReturn actionToReturn(Order order) {
        return new ActionNavOrderDetailsToNavReturn(order);
    }

    public static class ActionNavOrderDetailsToNavPolicyWeb implements NavDirections {
        /**
         * The field is final but its contents are mutable. The constructor stores exactly one
         * entry, under "policy".
         */
        public final HashMap arguments;

        public ActionNavOrderDetailsToNavPolicyWeb(Policy policy) {
            this.arguments = new HashMap();
            // The check runs after the map is created but before the put. A null policy never
            // reaches the map, and the failure surfaces at construction instead of during
            // navigation.
            if (policy == null) {
                throw new IllegalArgumentException("Argument \"policy\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("policy", policy);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("policy")) {
                Policy policy = (Policy) this.arguments.get("policy");
                // Parcelable is tried first, and Serializable is the fallback only for a
                // non-Parcelable class. A class with neither interface fails here, at navigation
                // time.
                if (!Parcelable.class.isAssignableFrom(Policy.class) && policy != null) {
                    if (Serializable.class.isAssignableFrom(Policy.class)) {
                        bundle.putSerializable("policy", (Serializable) Serializable.class.cast(policy));
                    } else {
                        throw new UnsupportedOperationException(Policy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    bundle.putParcelable("policy", (Parcelable) Parcelable.class.cast(policy));
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_order_details_to_nav_policy_web;
        }

        public Policy getPolicy() {
            return (Policy) this.arguments.get("policy");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ActionNavOrderDetailsToNavPolicyWeb.class != object.getClass()) {
                return false;
            }
            ActionNavOrderDetailsToNavPolicyWeb action = (ActionNavOrderDetailsToNavPolicyWeb) object;
            // Key presence is compared before the values, so an absent key and a null value are
            // not treated as equal.
            if (this.arguments.containsKey("policy") != action.arguments.containsKey("policy")) {
                return false;
            }
            if (getPolicy() != null ? !getPolicy().equals(action.getPolicy()) : action.getPolicy() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For a policy hashing to 1 this is (1 + 31) * 31 = 992, plus the action id.
            return ((((getPolicy() != null ? getPolicy().hashCode() : 0) + 31) * 31) + getActionId());
        }

        @Override
        public String toString() {
            return "ActionNavOrderDetailsToNavPolicyWeb(actionId=" + getActionId() + "){policy=" + getPolicy() + "}";
        }
    }

    /**
     * Stores its order under the singular key "ORDER", unlike the "ORDERS" key used by the
     * orders-to-details action. The destination must read this same spelling.
     */
    public static class ActionNavOrderDetailsToNavReturn implements NavDirections {
        public final HashMap arguments;

        public ActionNavOrderDetailsToNavReturn(Order order) {
            this.arguments = new HashMap();
            if (order == null) {
                throw new IllegalArgumentException("Argument \"ORDER\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("ORDER", order);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("ORDER")) {
                Order order = (Order) this.arguments.get("ORDER");
                // Uses the same Parcelable-first choice as the policy action. Through the
                // constructor alone the null branch is not reached, because the constructor
                // rejects null.
                if (!Parcelable.class.isAssignableFrom(Order.class) && order != null) {
                    if (Serializable.class.isAssignableFrom(Order.class)) {
                        bundle.putSerializable("ORDER", (Serializable) Serializable.class.cast(order));
                    } else {
                        throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    bundle.putParcelable("ORDER", (Parcelable) Parcelable.class.cast(order));
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_order_details_to_nav_return;
        }

        public Order getOrder() {
            return (Order) this.arguments.get("ORDER");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ActionNavOrderDetailsToNavReturn.class != object.getClass()) {
                return false;
            }
            ActionNavOrderDetailsToNavReturn actionNavOrderDetailsToNavReturn = (ActionNavOrderDetailsToNavReturn) object;
            if (this.arguments.containsKey("ORDER") != actionNavOrderDetailsToNavReturn.arguments.containsKey("ORDER")) {
                return false;
            }
            // Order equality alone decides the result, so two actions built from equal orders are
            // equal and get the same hashCode.
            if (getOrder() != null ? !getOrder().equals(actionNavOrderDetailsToNavReturn.getOrder()) : actionNavOrderDetailsToNavReturn.getOrder() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same formula as the policy action: (orderHash + 31) * 31 + actionId.
            return ((((getOrder() != null ? getOrder().hashCode() : 0) + 31) * 31) + getActionId());
        }

        @Override
        public String toString() {
            return "ActionNavOrderDetailsToNavReturn(actionId=" + getActionId() + "){ORDER=" + getOrder() + "}";
        }
    }
}
