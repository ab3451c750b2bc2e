package defaults;

import app.orders2.ProductOrderAdapter;

/**
 * Shared default listeners for lists whose rows need no click handling.
 */
public final class ItemClickDefaults {
    public static final ProductOrderAdapter.ProductClickListener PRODUCT_CLICK_LISTENER =
            new ProductOrderAdapter.ProductClickListener() {
            };

    private ItemClickDefaults() {
    }
}
