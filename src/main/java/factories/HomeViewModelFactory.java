package factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import viewmodels.HomeViewModel;

/**
 * Builds the HomeViewModel for the shop, warehouse and cluster read from prefs, whatever class is
 * asked for.
 */
public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    public final String shopId;
    public final String warehouseId;
    public final String cluster;

    public HomeViewModelFactory(String shopId, String warehouseId, String cluster) {
        this.shopId = shopId;
        this.warehouseId = warehouseId;
        this.cluster = cluster;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new HomeViewModel(shopId, warehouseId, cluster);
    }
}
