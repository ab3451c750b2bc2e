/*
 * Reacts to failed Play services tasks on the products screen, with kind 0 for a failed load of
 * more products and any other value for a failed sub category load. Both branches hide the related
 * view and need the fragment's productBinding to be set; if it is null they throw an uninitialized
 * property exception instead.
 */
package app.nav;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.ui.product.view.ProductsFrag;
import com.google.android.gms.tasks.OnFailureListener;
import ui.coupon.ProductsFragBinding;

public final class ProductsErrorListener implements OnFailureListener {
    public final int kind;
    public final ProductsFrag fragment;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = this.kind;
        if (i == 0) {
            ProductsFrag productsFrag = this.fragment;
            int startPosition = ProductsFrag.START_POSITION;
            Intrinsics.checkNotNullParameter(productsFrag, "this$0");
            Intrinsics.checkNotNullParameter(exc, "e");
            ProductsFragBinding productsFragBinding = productsFrag.productBinding;
            if (productsFragBinding != null) {
                // 8 is View.GONE, which removes the load more indicator from the layout.
                productsFragBinding.loadMoreView.setVisibility(8);
                String message = "More Products Failed" + exc;
                Intrinsics.checkNotNullParameter(message, "message");
                // Logged only in local and staging builds
                if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
                    Log.e("More Products", message);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
            // A null binding ends in an exception that reaches the caller, because nothing in
            // onFailure catches it.
            throw null;
        } else {
            ProductsFrag productsFrag = this.fragment;
            int startPosition = ProductsFrag.START_POSITION;
            Intrinsics.checkNotNullParameter(productsFrag, "this$0");
            Intrinsics.checkNotNullParameter(exc, "it");
            // Cleared before the binding check, so the flag is reset even when the binding is null
            // and the method throws.
            productsFrag.isSubCategoryActive = false;
            ProductsFragBinding productsFragBinding = productsFrag.productBinding;
            if (productsFragBinding != null) {
                productsFragBinding.subCategoryView.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                throw null;
            }
        }
    }

    public ProductsErrorListener(ProductsFrag productsFrag, int i) {
        this.kind = i;
        this.fragment = productsFrag;
    }
}
