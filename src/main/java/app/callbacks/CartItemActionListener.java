/*
 * Callback contract reporting a cart item being updated or removed, with the quantity action, the
 * related products object and the item's list index.
 */
package app.callbacks;

import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Products;
import network.dropshop.pachistaka.utils.Constants;

public interface CartItemActionListener {
    void onCartItemUpdated(Constants.QuantityAction action, CartItem item, Products products, int index);
    void onCartItemRemoved(Constants.QuantityAction action, CartItem item, Products products, int index);
}
