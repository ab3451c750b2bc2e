/*
 * Handles clicks on the products screen, with the constructor's kind choosing the action: 0
 * navigates to checkout, 1 triggers the activity's back press, and any other value navigates with
 * ProductsToDetailsDirections built from the fragment's current filter kind and value. Navigation
 * errors in kind 0 and the default branch are printed and dropped, leaving the user on the same
 * screen.
 */
package app.nav;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ActionOnlyNavDirections;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.product.view.ProductsFrag;

public final class ProductsClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final ProductsFrag fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ProductsFrag productsFrag = this.fragment;
            int startPosition = ProductsFrag.START_POSITION;
            Intrinsics.checkNotNullParameter(productsFrag, "this$0");
            try {
                NavHostFragment.findNavController(productsFrag).navigate(new ActionOnlyNavDirections(R.id.action_nav_products_to_nav_checkout));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 1) {
            Fragment fragment = this.fragment;
            int startPosition = ProductsFrag.START_POSITION;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // and this branch does not catch it.
            fragment.requireActivity().onBackPressed();
        } else {
            ProductsFrag productsFrag = this.fragment;
            int startPosition = ProductsFrag.START_POSITION;
            Intrinsics.checkNotNullParameter(productsFrag, "this$0");
            try {
                NavController controller = NavHostFragment.findNavController(productsFrag);
                String filterKind = productsFrag.filterKind;
                String filterValue = productsFrag.filterValue;
                // The filter fields are read when the click happens, and the third argument is
                // always null.
                controller.navigate(new ProductsToDetailsDirections(filterKind, filterValue, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ProductsClickListener(ProductsFrag productsFrag, int i) {
        this.kind = i;
        this.fragment = productsFrag;
    }
}
