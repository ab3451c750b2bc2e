package la;

import android.view.View;

/**
 * Binding of a section included in the cart summary (the offers and wallet rows when nothing is
 * selected). Only the root view is read.
 */
public final class OrdersFragmentRvBinding {
    public final View rootView;

    public OrdersFragmentRvBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static OrdersFragmentRvBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new OrdersFragmentRvBinding(rootView);
    }
}
