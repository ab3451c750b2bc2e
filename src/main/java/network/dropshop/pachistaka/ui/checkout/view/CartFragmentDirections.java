/*
 * Builds the navigation action from the cart to the bill-details screen, passing the cart items
 * array and the marker unchanged into ActionNavCartToBillDetails.
 */
package network.dropshop.pachistaka.ui.checkout.view;

import app.billdetails.observers.ActionNavCartToBillDetails;
import app.billdetails.observers.NavArgsMarker;
import network.dropshop.pachistaka.model.CartItem;

/**
 * Navigation actions that start at the cart.
 */
public class CartFragmentDirections {
    /**
     * The private constructor means the class is used only through its static factory.
     */
    private CartFragmentDirections() {
    }

    public static ActionNavCartToBillDetails actionNavCartToBillDetails(CartItem[] cartList, NavArgsMarker marker) {
        return new ActionNavCartToBillDetails(cartList, marker);
    }
}
