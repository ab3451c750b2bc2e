/*
 * Serves the products screen as brand tap handler, product tap handler and cart load callback,
 * always acting on the fragment given to the constructor. A cart load sets the cart count badge,
 * fills a product id to quantity map that the product adapter reads, and then redraws the adapter.
 * A brand tap filters the list by that brand. A product tap either opens the product's details or
 * puts the product's minimum order quantity into the cart. Exceptions in the cart and product
 * handlers are printed and swallowed.
 */
package app.nav;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.ProductAdapter2;
import app.callbacks.ProductClickListener;
import app.helpers.CartLoader;
import app.helpers.CartUpdater;
import app.helpers.ToastUtils;
import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import app.ui.adapters.BrandsAdapter;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.CartItem;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.ui.product.view.ProductsFrag;
import ui.coupon.ProductsFragBinding;

public final class ProductsListener implements BrandsAdapter.BrandClickListener, ProductClickListener, CartLoader.CartLoadCallback {
    public final ProductsFrag fragment;

    @Override // app.helpers.CartLoader.CartLoadCallback
    public void onCartLoaded(List list, int i) {
        ProductsFrag productsFrag = this.fragment;
        int startPosition = ProductsFrag.START_POSITION;
        Intrinsics.checkNotNullParameter(productsFrag, "this$0");
        try {
            ProductAdapter2 productAdapter;
            // Treated as an empty cart when the list is missing or the count is zero or less: the
            // badge is hidden with View.GONE and the adapter gets a new empty map, so no product
            // shows a cart quantity.
            if (list == null || i <= 0) {
                ProductsFragBinding productsFragBinding = productsFrag.productBinding;
                if (productsFragBinding != null) {
                    productsFragBinding.cartCount.setVisibility(8);
                    productAdapter = productsFrag.productAdapter;
                    Intrinsics.checkNotNull(productAdapter);
                    productAdapter.cartQuantities = new HashMap();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                    throw null;
                }
            } else {
                ProductsFragBinding productsFragBinding = productsFrag.productBinding;
                if (productsFragBinding != null) {
                    // 0 is View.VISIBLE.
                    productsFragBinding.cartCount.setVisibility(0);
                    // The badge shows at most one digit: a count of 12 shows "9+", and a count of
                    // 9 shows "9".
                    if (i > 9) {
                        ProductsFragBinding countBinding = productsFrag.productBinding;
                        if (countBinding != null) {
                            countBinding.cartCount.setText("9+");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                            throw null;
                        }
                    } else {
                        ProductsFragBinding countBinding = productsFrag.productBinding;
                        if (countBinding != null) {
                            countBinding.cartCount.setText(String.valueOf(i));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                            throw null;
                        }
                    }
                    HashMap<String, Integer> hashMap = productsFrag.productQuantities;
                    if (hashMap != null) {
                        Intrinsics.checkNotNull(hashMap);
                        hashMap.clear();
                    }
                    Map map = productsFrag.productQuantities;
                    // If productQuantities is null this check throws, and the catch below prints
                    // it. In that case the badge has already changed, but the adapter keeps its
                    // old quantities and is not redrawn.
                    Intrinsics.checkNotNull(map);
                    map.clear();
                    // listPosition is overwritten with each item's total quantity, so after the
                    // loop it holds the last item's. When two items share a product id the later
                    // one wins; for example, quantities 2 then 3 leave 3.
                    for (CartItem cartItem : (List<CartItem>) list) {
                        productsFrag.listPosition = cartItem.getTotalQty();
                        Map quantities = productsFrag.productQuantities;
                        Intrinsics.checkNotNull(quantities);
                        String productId = cartItem.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "cartItem.productId");
                        quantities.put(productId, Integer.valueOf(productsFrag.listPosition));
                    }
                    productAdapter = productsFrag.productAdapter;
                    Intrinsics.checkNotNull(productAdapter);
                    // The adapter gets the fragment's own map object, so later changes to
                    // productQuantities also show in the adapter.
                    productAdapter.cartQuantities = productsFrag.productQuantities;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                    throw null;
                }
            }
            // Reached by both branches, so the list is redrawn after any cart load that did not
            // throw.
            productAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tapped brand chip becomes the selected brand, and that brand's products are requested as
     * the sub category chips do for theirs.
     */
    @Override // app.ui.adapters.BrandsAdapter.BrandClickListener
    public void onBrandClick(View view, String brandId) {
        ProductsFrag productsFrag = this.fragment;
        productsFrag.brandId = brandId;
        productsFrag.fetchFilteredProducts(brandId, "BRANDS");
    }

    @Override // app.callbacks.ProductClickListener
    public void onProductClicked(View view, Product product, int i) {
        ProductsFrag productsFrag = this.fragment;
        int startPosition = ProductsFrag.START_POSITION;
        Intrinsics.checkNotNullParameter(productsFrag, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(product, "product");
        try {
            // The image, its margin or the name open the details screen, passing "Product List" as
            // the previous screen.
            if (view.getId() == R.id.imgMargin || view.getId() == R.id.imgProduct || view.getId() == R.id.txtProductName) {
                productsFrag.logItemSelect(i, product);
                NavController controller = NavHostFragment.findNavController(productsFrag);
                String productId = product.getProductId();
                controller.navigate(new ActionNavProductsToNavProductDetails(product, productId, "Product List", null));
            } else if (view.getId() == R.id.txt_add && product.getProductId() != null) {
                // The add button does nothing unless the activity is set, the product's minimum
                // order quantity is above zero and a first shop id is stored.
                String firstShopId = SharedPrefs.getFirstShopId(productsFrag.activity);
                int moq = product.getMoq();
                if (productsFrag.activity != null && moq > 0) {
                    if (!(firstShopId == null || firstShopId.length() == 0)) {
                        // A product with no id, no name or an offer price of 0 or less is not
                        // added, and a "Try again!" toast is shown instead.
                        if (product.getProductId() == null || Intrinsics.areEqual(product.getProductId(), "") || product.getName() == null || Intrinsics.areEqual(product.getName(), "") || product.getOfferPrice() <= 0.0d) {
                            ToastUtils.showStyledToast(productsFrag.getContext(), "Try again!", 1);
                        } else {
                            CartUpdater.setCartItem(productsFrag.requireContext(), "Product List", product, moq, firstShopId);
                        }
                        // Runs whether or not the cart was written, so the product's qty becomes
                        // its minimum order quantity even when the toast was shown.
                        product.setQty(moq);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProductsListener(ProductsFrag productsFrag, int i) {
        this.fragment = productsFrag;
    }
}
