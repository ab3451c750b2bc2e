package app.viewmodel;

import androidx.lifecycle.e0_2;

import network.dropshop.pachistaka.ui.product.repository.ProductRepository;

import app.richpush.RichPushParser;

public final class ProductViewModel extends e0_2 {
    public ProductViewModel(ProductRepository productRepository) {
        RichPushParser.requireNotNullParameter(productRepository, "productRepository");
    }
}
