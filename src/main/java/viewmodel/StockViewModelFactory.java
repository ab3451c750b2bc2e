package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds a StockViewModel for the shop id given here.
 */
public final class StockViewModelFactory implements ViewModelProvider.Factory {
    public final String shopId;

    public StockViewModelFactory(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new StockViewModel(shopId);
    }
}
