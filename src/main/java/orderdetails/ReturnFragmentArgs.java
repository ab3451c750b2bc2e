/*
 * Holds the navigation arguments for a return screen. fromBundle requires a non-null "ORDER"
 * entry, rejects a missing or null one with IllegalArgumentException, and stores it in the
 * arguments map. getOrder reads that entry back, and equals, hashCode and toString all derive from
 * it alone.
 */
package orderdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.model.Order;

public class ReturnFragmentArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static ReturnFragmentArgs fromBundle(Bundle bundle) {
        ReturnFragmentArgs __result = new ReturnFragmentArgs();
        // Setting this class loader lets the bundle unmarshal the Order type when the entry is
        // read.
        bundle.setClassLoader(ReturnFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("ORDER")) {
            // This reflective check runs only when the key is present and throws if Order is
            // neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(Order.class) && !Serializable.class.isAssignableFrom(Order.class)) {
                throw new UnsupportedOperationException(Order.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A value stored under "ORDER" that is not an Order throws ClassCastException
                // here.
                Order order = (Order)bundle.get("ORDER");
                if (order == null) {
                    throw new IllegalArgumentException("Argument \"ORDER\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("ORDER", order);
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"ORDER\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public Order getOrder() {
        return (Order)this.arguments.get("ORDER");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ReturnFragmentArgs.class == object.getClass()) {
            ReturnFragmentArgs that = (ReturnFragmentArgs)object;
            // Because key presence is compared first, an instance built with the implicit
            // constructor (empty map) never equals one filled by fromBundle.
            if (this.arguments.containsKey("ORDER") != that.arguments.containsKey("ORDER")) {
                return false;
            } else {
                return this.getOrder() != null ? this.getOrder().equals(that.getOrder()) : that.getOrder() == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // The result is 31 + the order's hash, or 31 when there is no order.
        result = 31 * result + (this.getOrder() != null ? this.getOrder().hashCode() : 0);
        return result;
    }

    @NonNull
    public String toString() {
        return "ReturnFragmentArgs{ORDER=" + this.getOrder() + "}";
    }
}
