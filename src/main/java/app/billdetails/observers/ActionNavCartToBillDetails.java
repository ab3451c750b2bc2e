/*
 * Carries the cart array for the navigation action from the cart screen to bill details. The
 * constructor refuses a null array and stores it in the arguments map under "cartList".
 * getArguments copies it into a Bundle as a parcelable array, and getActionId names the action
 * resource, so a NavController can use both. Equality, hashing and toString all read the array
 * back through getCartList.
 */
package app.billdetails.observers;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartItem;
import androidx.navigation.NavDirections;

public class ActionNavCartToBillDetails implements NavDirections {
    /**
     * Keyed by "cartList". The map is public and mutable, so removing the key here also drops it
     * from the Bundle and changes equality.
     */
    public final HashMap arguments;

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("cartList")) {
            bundle.putParcelableArray("cartList", (CartItem[]) this.arguments.get("cartList"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_cart_to_bill_details;
    }

    public CartItem[] getCartList() {
        return (CartItem[]) this.arguments.get("cartList");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && ActionNavCartToBillDetails.class == o.getClass()) {
            ActionNavCartToBillDetails actionNavCartToBillDetails = (ActionNavCartToBillDetails) o;
            if (this.arguments.containsKey("cartList") != actionNavCartToBillDetails.arguments.containsKey("cartList")) {
                return false;
            }
            // Arrays.equals compares element by element, so two actions holding different arrays
            // with equal items are equal.
            return Arrays.equals(getCartList(), actionNavCartToBillDetails.getCartList());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for null and 1 for an empty array, so an empty cart hashes to (1
        // + 31) * 31 = 992 plus the action id.
        return ((Arrays.hashCode(getCartList()) + 31) * 31) + R.id.action_nav_cart_to_bill_details;
    }

    @Override
    public String toString() {
        // The array is joined by reference, so the text shows its type and identity hash, not the
        // items.
        return "ActionNavCartToBillDetails(actionId=" + R.id.action_nav_cart_to_bill_details + "){cartList=" + getCartList() + "}";
    }

    /**
     * The marker parameter is never read. A null cartList throws IllegalArgumentException after
     * the empty map has already been assigned.
     */
    public ActionNavCartToBillDetails(CartItem[] cartList, NavArgsMarker marker) {
        HashMap argumentMap = new HashMap();
        this.arguments = argumentMap;
        if (cartList != null) {
            argumentMap.put("cartList", cartList);
            return;
        }
        throw new IllegalArgumentException("Argument \"cartList\" is marked as non-null but was passed a null value.");
    }
}
