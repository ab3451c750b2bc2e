/*
 * Handles the reply to a product-list request for the products fragment. It appends the returned
 * products to the fragment's list, redraws the adapter and hides the progress indicator, then sets
 * the brand title when the filter is BRANDS. It reads and writes fields shared with ProductsFrag
 * directly: isSubCategoryActive, isLoadingMore, pendingName as the paging cursor, products and
 * productAdapter. MoreProductsConsumer subscribes it in its reload mode after clearing the list
 * and cursor, so results arrive into an empty list there. Both callbacks clear
 * isSubCategoryActive, and an unset productBinding ends in an
 * UninitializedPropertyAccessException.
 */
package app.nav;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.LoadingDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import ui.coupon.ProductsFragBinding;
import kotlin.jvm.internal.Intrinsics;
import app.observers.CallbackObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import network.dropshop.pachistaka.model.Brand;
import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.model.ProductsDataModel;
import network.dropshop.pachistaka.ui.product.view.ProductsFrag;

public final class BrandsProductsObserver extends CallbackObserver {
    /**
     * Fragment whose fields and views each callback reads and changes in place.
     */
    public final ProductsFrag fragment;

    public BrandsProductsObserver(ProductsFrag productsFrag) {
        super();
        this.fragment = productsFrag;
    }

    @Override
    public void onFailure(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ProductsFrag productsFrag = fragment;
        // This is cleared on failure as on success, so the flag is not left set after the request
        // ends.
        productsFrag.isSubCategoryActive = false;
        ProductsFragBinding productsFragBinding = productsFrag.productBinding;
        if (productsFragBinding != null) {
            productsFragBinding.loadingProgress.setVisibility(View.GONE);
        } else {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached. onFailure has no catch, so the exception leaves this method.
            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
            throw null;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast sits before the try, so a value of any other type raises a ClassCastException
        // that is not recorded to Crashlytics.
        final ProductsDataModel productsDataModel = (ProductsDataModel) obj;
        Intrinsics.checkNotNullParameter(productsDataModel, "productsDataModel");

        try {
            ProductsFrag productsFrag = fragment;
            productsFrag.isSubCategoryActive = false;
            ProductsFragBinding productsFragBinding = productsFrag.productBinding;
            if (productsFragBinding != null) {
                productsFragBinding.refreshLayout.setEnabled(true);
                Activity activity = fragment.activity;
                // The activity may be null here, so the dialog is dismissed only when one is
                // attached; ProductsObserver requires it instead.
                if (activity != null) {
                    LoadingDialog.dismissLoading(activity);
                }
                if (productsDataModel.getData() != null) {
                    try {
                        Collection data = productsDataModel.getData();
                        // Only a non-empty page advances the cursor: pendingName takes the
                        // server's lastVisible and isLoadingMore is released. An empty page leaves
                        // both as they were and only hides the spinner.
                        if (data != null && !data.isEmpty()) {
                            fragment.isLoadingMore = false;
                            fragment.pendingName = productsDataModel.getLastVisible();
                            ArrayList<Product> products = fragment.products;
                            Intrinsics.checkNotNull(products);
                            // This appends rather than replaces, so if 20 products are already
                            // present and 20 more are returned, the list holds 40 before
                            // notifyDataSetChanged redraws the whole adapter.
                            products.addAll(data);
                            ProductsFragBinding listBinding = fragment.productBinding;
                            if (listBinding != null) {
                                listBinding.loadingProgress.setVisibility(View.GONE);
                                RecyclerView.Adapter productAdapter = fragment.productAdapter;
                                Intrinsics.checkNotNull(productAdapter);
                                productAdapter.notifyDataSetChanged();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                                throw null;
                            }
                        } else {
                            ProductsFragBinding emptyBinding = fragment.productBinding;
                            if (emptyBinding != null) {
                                emptyBinding.loadingProgress.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                                throw null;
                            }
                        }
                    } catch (Exception e) {
                        ProductsFragBinding errorBinding = fragment.productBinding;
                        if (errorBinding != null) {
                            errorBinding.loadingProgress.setVisibility(View.GONE);
                            e.printStackTrace();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                            throw null;
                        }
                    }
                } else {
                    ProductsFragBinding noDataBinding = fragment.productBinding;
                    if (noDataBinding != null) {
                        noDataBinding.loadingProgress.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                        throw null;
                    }
                }

                // with an empty brand list, the page is titled after the first product's brand
                List<Brand> list = fragment.brands;
                // All four conditions must hold: brands is non-null and empty, marginType is null,
                // and filterType is BRANDS. A null brands list skips this branch, so the page gets
                // the generic title below.
                if (list != null && list.size() <= 0 && fragment.marginType == null && Intrinsics.areEqual(fragment.filterType, "BRANDS")) {
                    ArrayList<Product> brandProducts = fragment.products;
                    Intrinsics.checkNotNull(brandProducts);
                    if (brandProducts.size() > 0) {
                        ProductsFrag titleFrag = fragment;
                        ProductsFragBinding titleBinding = fragment.productBinding;
                        if (titleBinding != null) {
                            TextView textView = titleBinding.brandTitle;
                            ArrayList<Product> firstProducts = titleFrag.products;
                            Intrinsics.checkNotNull(firstProducts);
                            textView.setText(firstProducts.get(0).getBrandName());
                            // Returning here skips the generic title below, so the brand name set
                            // from the first product is not overwritten.
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                            throw null;
                        }
                    }
                }

                // This is reached for BRANDS when the brand list is null or non-empty, when
                // marginType is set, or when no products are loaded.
                if (Intrinsics.areEqual(fragment.filterType, "BRANDS")) {
                    ProductsFragBinding brandsBinding = fragment.productBinding;
                    if (brandsBinding != null) {
                        brandsBinding.brandTitle.setText("Find as per Brands");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                        throw null;
                    }
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                throw null;
            }
        } catch (Exception e) {
            ProductsFrag failedFrag = fragment;
            failedFrag.isSubCategoryActive = false;
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
