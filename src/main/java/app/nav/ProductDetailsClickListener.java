/*
 * Handles clicks on the product details screen, with the kind given to the constructor choosing
 * the action: 0 goes back, 1 goes back when the screen was opened from the cart and otherwise
 * moves to checkout, 2 opens the support WhatsApp link, 3 shows a toast for a shop whose
 * verification is pending, 4 lowers the quantity and any other value raises it. Every branch reads
 * the fragment's fields at click time rather than at construction, so it sees the product,
 * quantity and source current when the button is pressed.
 */
package app.nav;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.helpers.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.ui.product.view.ProductDetailsFrag;
import network.dropshop.pachistaka.utils.Constants;

public final class ProductDetailsClickListener implements View.OnClickListener {
    /**
     * Kind 5 and any value outside 0 to 4 take the quantity increase branch.
     */
    public final int kind;
    public final ProductDetailsFrag fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 3 is handled by the final else, after the i != 3 test has sent 4 and higher into
        // the nested branch.
        int i = this.kind;
        if (i == 0) {
            ProductDetailsFrag productDetailsFrag = this.fragment;
            String tag = ProductDetailsFrag.TAG;
            Intrinsics.checkNotNullParameter(productDetailsFrag, "this$0");
            NavHostFragment.findNavController(productDetailsFrag).popBackStack();
        } else if (i == 1) {
            ProductDetailsFrag productDetailsFrag = this.fragment;
            String tag = ProductDetailsFrag.TAG;
            Intrinsics.checkNotNullParameter(productDetailsFrag, "this$0");
            try {
                // Opened from "Cart", it makes the same popBackStack() call as kind 0. Otherwise it navigates
                // with the nav_checkout destination. Exceptions are printed and swallowed.
                if (Intrinsics.areEqual(productDetailsFrag.getSource(), "Cart")) {
                    NavHostFragment.findNavController(productDetailsFrag).popBackStack();
                } else {
                    NavHostFragment.findNavController(productDetailsFrag).navigate(R.id.nav_checkout, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2) {
            ProductDetailsFrag productDetailsFrag = this.fragment;
            String tag = ProductDetailsFrag.TAG;
            Intrinsics.checkNotNullParameter(productDetailsFrag, "this$0");
            // With no support link the click does nothing. Unlike kinds 1 and 3, this branch has
            // no try, so a failure when starting the intent is not caught here.
            if (productDetailsFrag.getSupportWhatsapp() != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(productDetailsFrag.getSupportWhatsapp()));
                productDetailsFrag.startActivity(intent);
            }
        } else if (i != 3) {
            if (i == 4) {
                ProductDetailsFrag productDetailsFrag = this.fragment;
                String tag = ProductDetailsFrag.TAG;
                Intrinsics.checkNotNullParameter(productDetailsFrag, "this$0");
                // With no product loaded the minus button does nothing.
                if (productDetailsFrag.product != null) {
                    productDetailsFrag.updateQuantity(productDetailsFrag.product, Constants.QuantityAction.MINUS, productDetailsFrag.quantity);
                }
            } else {
                ProductDetailsFrag productDetailsFrag = this.fragment;
                String tag = ProductDetailsFrag.TAG;
                Intrinsics.checkNotNullParameter(productDetailsFrag, "this$0");
                if (productDetailsFrag.product != null) {
                    productDetailsFrag.updateQuantity(productDetailsFrag.product, Constants.QuantityAction.PLUS, productDetailsFrag.quantity);
                }
            }
        } else {
            ProductDetailsFrag productDetailsFrag = this.fragment;
            String tag = ProductDetailsFrag.TAG;
            Intrinsics.checkNotNullParameter(productDetailsFrag, "this$0");
            try {
                // Both flags come from the private "shop" preferences with false as the default,
                // so an unset flag counts as not verified and not pending. Only an unverified shop
                // with a pending application gets the toast; a verified shop, or one that has not
                // applied, gets no feedback from this click.
                Boolean isShopVerified = productDetailsFrag.activity.getSharedPreferences("shop", 0).getBoolean("verified", false);
                // The boxed value from getBoolean is never null, so these checks always pass.
                Intrinsics.checkNotNullExpressionValue(isShopVerified, "isShopVerified(activity)");
                if (!isShopVerified.booleanValue()) {
                    Boolean isShopVerificationPending = productDetailsFrag.activity.getSharedPreferences("shop", 0).getBoolean("verification_pending", false);
                    Intrinsics.checkNotNullExpressionValue(isShopVerificationPending, "isShopVerificationPending(activity)");
                    if (isShopVerificationPending.booleanValue()) {
                        ToastUtils.showStyledToast(productDetailsFrag.activity, "Your verification application is under review!", 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ProductDetailsClickListener(ProductDetailsFrag productDetailsFrag, int i) {
        this.kind = i;
        this.fragment = productDetailsFrag;
    }
}
