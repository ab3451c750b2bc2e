package app.nav;

import android.util.Log;

import app.richpush.RichPushParser;

import network.dropshop.pachistaka.ui.product.view.ProductsFrag;
import app.tasks.ErrorConsumer;
import ui.coupon.ProductsFragBinding;

/**
 * kind 0 hides loadMoreView on failure. Any other value clears isSubCategoryActive and hides
 * subCategoryView.
 */
public final class ProductsErrorListener implements ErrorConsumer {
    public final int kind;
    public final ProductsFrag fragment;

    @Override // app.tasks.ErrorConsumer
    public final void accept(Exception exc) {
        int i = this.kind;
        if (i == 0) {
            ProductsFrag productsFrag = this.fragment;
            int startPosition = ProductsFrag.START_POSITION;
            RichPushParser.requireNotNullParameter(productsFrag, "this$0");
            // The string passed here is only a label for the check. It does not change what is
            // logged.
            RichPushParser.requireNotNullParameter(exc, "e");
            ProductsFragBinding productsFragBinding = productsFrag.productBinding;
            if (productsFragBinding != null) {
                productsFragBinding.loadMoreView.setVisibility(8);
                String message = "More Products Failed" + exc;
                RichPushParser.requireNotNullParameter(message, "message");
                // Logged only in local and staging builds
                if (RichPushParser.equalsNullable("release", "local") || RichPushParser.equalsNullable("release", "staging")) {
                    Log.e("More Products", message);
                }
                return;
            }
            RichPushParser.throwUninitializedProperty("productBinding");
            // A null binding ends in an exception that reaches the caller, because nothing in
            // accept catches it.
            throw null;
        } else {
            ProductsFrag productsFrag = this.fragment;
            int startPosition = ProductsFrag.START_POSITION;
            RichPushParser.requireNotNullParameter(productsFrag, "this$0");
            RichPushParser.requireNotNullParameter(exc, "it");
            // The flag is cleared before the binding check, so it stays false even when a null
            // binding throws.
            productsFrag.isSubCategoryActive = false;
            ProductsFragBinding productsFragBinding = productsFrag.productBinding;
            if (productsFragBinding != null) {
                productsFragBinding.subCategoryView.setVisibility(8);
            } else {
                RichPushParser.throwUninitializedProperty("productBinding");
                throw null;
            }
        }
    }

    public ProductsErrorListener(ProductsFrag productsFrag, int i) {
        this.kind = i;
        this.fragment = productsFrag;
    }
}
