/*
 * Callback contract for quantity changes on products, cart items and order items, each reported
 * with the action taken and an int quantity.
 */
package app.callbacks;

import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.OrderItem;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.utils.Constants;

/**
 * Dynamic onQuantity change callbacks
 */

public interface QuantityChangeListener {
    void onProductQuantityChanged (Constants.QuantityAction action, Product product, int quantity);
    void onCartItemQuantityChanged (Constants.QuantityAction action, CartItem cartItem, int quantity);
    void onOrderItemQuantityChanged (Constants.QuantityAction action, OrderItem orderItem, int quantity);
    /**
     * Unlike the other methods, this one receives only a quantity, with no item or action.
     */
    void onItemRemoved (int quantity);
}
