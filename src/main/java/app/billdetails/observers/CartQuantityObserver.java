/*
 * Observes the result of a cart quantity change and updates the cart screen once the change
 * completes. Each instance captures the fragment, the cart item, its product and its list
 * position. A successful result either refreshes the empty-cart view or reports the removal to the
 * fragment's product listener, and an error closes the loading dialog. Any other status is
 * ignored.
 */
package app.billdetails.observers;

import androidx.lifecycle.Observer;

import java.util.List;

import app.helpers.LoadingDialog;
import app.helpers.Resource2;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Products;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import network.dropshop.pachistaka.utils.Constants;
import network.dropshop.pachistaka.utils.Status;
import kotlin.jvm.internal.Intrinsics;

public final class CartQuantityObserver implements Observer {
    public final CartFragment cartFragment;
    public final CartItem cartItem;
    public final int position;
    public final Products product;

    public CartQuantityObserver(CartFragment fragment, CartItem item, Products products, int itemPosition) {
        this.cartFragment = fragment;
        this.cartItem = item;
        this.product = products;
        this.position = itemPosition;
    }

    @Override
    public final void onChanged(Object value) {
        CartFragment fragment = this.cartFragment;
        CartItem item = this.cartItem;
        Products products = this.product;
        int itemPosition = this.position;
        // A value that is not a Resource2 throws ClassCastException here.
        Resource2 resource = (Resource2) value;
        int defaultValue = CartFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "$cartItem");
        Intrinsics.checkNotNullParameter(products, "$product");
        if (resource.status == Status.SUCCESS) {
            List<CartItem> list = fragment.cartItems;
            // Throws NullPointerException if the fragment's cart list was never set.
            Intrinsics.checkNotNull(list);
            // The list is checked after the change. When the last item is gone, the empty-cart
            // view is shown instead of a single removal being reported.
            if (list.isEmpty()) {
                fragment.updateCartView(true);
            } else {
                // Passing the MINUS action with the captured position lets the listener act on the
                // matching row.
                fragment.productListener.onCartItemRemoved(Constants.QuantityAction.MINUS, item, products, itemPosition);
            }
        } else if (resource.status == Status.ERROR) {
            LoadingDialog.dismissLoading(fragment.requireActivity());
        }
    }
}
