/*
 * Handles a click for one cart row by forwarding it to the owning CartAdapter's quantityListener.
 * Action 0 sends a PLUS change with the item at the stored position, and any other action sends
 * onItemRemoved for that position. The item is read from owner.items at click time, not at
 * construction.
 */
package adapters;

import android.view.View;

import network.dropshop.pachistaka.utils.Constants;

public final class QuantityClickListener implements View.OnClickListener {
    public final int action;
    public final CartAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        int clickAction = action;
        int itemPosition = position;
        CartAdapter cartAdapter = owner;
        // 0 increases the quantity, any other action reports the item position
        switch (clickAction) {
            case 0:
                cartAdapter.quantityListener.onCartItemQuantityChanged(Constants.QuantityAction.PLUS, cartAdapter.items.get(itemPosition), itemPosition);
                return;
            default:
                cartAdapter.quantityListener.onItemRemoved(itemPosition);
                return;
        }
    }

    public QuantityClickListener(CartAdapter cartAdapter, int position, int action) {
        this.action = action;
        this.owner = cartAdapter;
        this.position = position;
    }
}
