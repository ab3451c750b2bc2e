/*
 * A view model that takes a product repository, rejects a null one and keeps no state or behaviour
 * of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import network.dropshop.pachistaka.ui.product.repository.ProductRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewModel extends ViewModel {
    public ProductViewModel(ProductRepository productRepository) {
        Intrinsics.checkNotNullParameter(productRepository, "productRepository");
    }
}
