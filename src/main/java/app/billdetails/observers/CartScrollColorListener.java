/*
 * Recolours the fragment's detailed-bill text as the cart list scrolls. On every scroll change it
 * asks the RecyclerView whether it can still scroll down and picks one of two colour resources
 * from the answer. The fragment's binding must be set before this listener fires.
 */
package app.billdetails.observers;

import android.view.ViewTreeObserver;

import ui.coupon.CartBinding;
import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.checkout.view.CartFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class CartScrollColorListener implements ViewTreeObserver.OnScrollChangedListener {
    public final CartFragment fragment;

    public CartScrollColorListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onScrollChanged() {
        CartFragment cartFragment = this.fragment;
        int defaultValue = CartFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");
        CartBinding cartBinding = cartFragment.binding;
        // A null binding throws UninitializedPropertyAccessException, so the following throw null
        // is never reached.
        if (cartBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
            throw null;
        } else if (!cartBinding.rvCart.canScrollVertically(1)) {
            // Reached the bottom of the list
            CartBinding bottomBinding = cartFragment.binding;
            // canScrollVertically(1) is false at the bottom and also when the list is too short to
            // scroll, so a short cart gets this colour too.
            if (bottomBinding != null) {
                bottomBinding.txtViewDetailedBill.setTextColor(ContextCompat.getColor(cartFragment.requireContext(), R.color.retailer_phone_number));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
        } else {
            CartBinding scrollingBinding = cartFragment.binding;
            if (scrollingBinding != null) {
                // Any position above the bottom uses the links colour, so the text switches back
                // as soon as the user scrolls up.
                scrollingBinding.txtViewDetailedBill.setTextColor(ContextCompat.getColor(cartFragment.requireContext(), R.color.links));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cartBinding");
                throw null;
            }
        }
    }
}
