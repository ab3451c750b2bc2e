/*
 * Builds ViewModels for ViewModelProvider by handing its one ProductRepository to each new
 * ProductViewModel it creates.
 */
package productfactory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ProductViewModel;
import network.dropshop.pachistaka.ui.product.repository.ProductRepository;

/**
 * Builds the ProductViewModel around the given repository, whatever class is asked for.
 */
public final class ProductViewModelFactory implements ViewModelProvider.Factory {
    public final ProductRepository repository;

    public ProductViewModelFactory(ProductRepository repository) {
        this.repository = repository;
    }

    /**
     * modelClass is never read, so a request for any other class still gets a ProductViewModel and
     * fails with ClassCastException where the caller assigns it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ProductViewModel(repository);
    }
}
