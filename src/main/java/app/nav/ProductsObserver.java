/*
 * Handles the reply to a next-page product request made by MoreProductsConsumer in mode 0. It
 * appends a returned page to the fragment's list and redraws the adapter. It shares paging state
 * with ProductsFrag. isLoadingMore is released on failure and on empty or non-empty pages, but not
 * when data is null or appending throws. pendingName advances only on a non-empty page. Unlike
 * BrandsProductsObserver, it hides loadingView rather than loadingProgress, re-enables refresh on
 * failure, and leaves isSubCategoryActive and the brand title alone.
 */
package app.nav;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.LoadingDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import ui.coupon.ProductsFragBinding;
import kotlin.jvm.internal.Intrinsics;
import app.observers.CallbackObserver;

import java.util.ArrayList;
import java.util.Collection;

import network.dropshop.pachistaka.model.Product;
import network.dropshop.pachistaka.model.ProductsDataModel;
import network.dropshop.pachistaka.ui.product.view.ProductsFrag;

public final class ProductsObserver extends CallbackObserver {
    public final ProductsFrag fragment;

    public ProductsObserver(ProductsFrag productsFrag) {
        super();
        fragment = productsFrag;
    }

    @Override
    public void onFailure(Throwable e) {
        // The loading view is hidden and refresh and paging are re-enabled. The cursor and list stay as they were, so the same page
        // can be requested again.
        Intrinsics.checkNotNullParameter(e, "e");
        ProductsFragBinding productsFragBinding = fragment.productBinding;
        if (productsFragBinding != null) {
            productsFragBinding.loadingView.setVisibility(View.GONE);
            productsFragBinding.refreshLayout.setEnabled(true);
            fragment.isLoadingMore = false;
        } else {
            // This always throws UninitializedPropertyAccessException, and onFailure has no catch,
            // so the exception leaves the method.
            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
            throw null;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast sits before the try, so a value of another type raises a ClassCastException
        // that is not recorded to Crashlytics.
        ProductsDataModel productsDataModel = (ProductsDataModel) obj;
        Intrinsics.checkNotNullParameter(productsDataModel, "productsDataModel");
        try {
            ProductsFragBinding productsFragBinding = fragment.productBinding;
            if (productsFragBinding != null) {
                productsFragBinding.refreshLayout.setEnabled(true);
                Activity activity = fragment.activity;
                // Unlike BrandsProductsObserver, a missing activity throws here. The outer catch
                // records it, and the page is dropped with refresh already re-enabled.
                Intrinsics.checkNotNull(activity);
                LoadingDialog.dismissLoading(activity);
                if (productsDataModel.getData() != null) {
                    try {
                        Collection data = productsDataModel.getData();
                        // A non-empty page moves the cursor to the server's lastVisible, so the
                        // next request continues after this page.
                        if (data != null && !data.isEmpty()) {
                            fragment.isLoadingMore = false;
                            fragment.pendingName = productsDataModel.getLastVisible();
                            ArrayList<Product> products = fragment.products;
                            Intrinsics.checkNotNull(products);
                            // This appends to the existing list: 20 shown plus 20 returned gives
                            // 40 before the adapter is redrawn.
                            products.addAll(data);
                            ProductsFragBinding listBinding = fragment.productBinding;
                            if (listBinding != null) {
                                listBinding.loadingView.setVisibility(View.GONE);
                                RecyclerView.Adapter productAdapter = fragment.productAdapter;
                                Intrinsics.checkNotNull(productAdapter);
                                productAdapter.notifyDataSetChanged();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                            throw null;
                        }
                        // An empty page keeps the old cursor but still clears isLoadingMore.
                        ProductsFragBinding emptyBinding = fragment.productBinding;
                        if (emptyBinding != null) {
                            emptyBinding.loadingView.setVisibility(View.GONE);
                            fragment.isLoadingMore = false;
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                        throw null;
                    } catch (Exception e) {
                        // This catch only hides the loading view and prints the trace, leaving
                        // isLoadingMore as it was.
                        ProductsFragBinding errorBinding = fragment.productBinding;
                        if (errorBinding != null) {
                            errorBinding.loadingView.setVisibility(View.GONE);
                            e.printStackTrace();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                        throw null;
                    }
                }
                // Null data hides the loading view but leaves isLoadingMore and pendingName
                // unchanged.
                ProductsFragBinding noDataBinding = fragment.productBinding;
                if (noDataBinding != null) {
                    noDataBinding.loadingView.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("productBinding");
                throw null;
            }
        } catch (Exception e) {
            // This records any failure to Crashlytics, including the
            // UninitializedPropertyAccessException raised when productBinding is unset.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
