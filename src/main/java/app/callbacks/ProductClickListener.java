/*
 * Callback for a product click, passing the clicked view and list position.
 */
package app.callbacks;

import android.view.View;

import network.dropshop.pachistaka.model.Product;

public interface ProductClickListener {
    void onProductClicked(View view, Product product, int position);
}
