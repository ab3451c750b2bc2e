package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import home.HomeRepository;
import network.dropshop.pachistaka.model.HomeData;
import network.dropshop.pachistaka.repository.Resource;

/**
 * Home screen data: the sections of the home feed for one shop, loaded through HomeRepository.
 */
public final class HomeViewModel extends ViewModel {
    public final HomeRepository repository;

    public HomeViewModel(String shopId, String warehouseId, String cluster) {
        this.repository = new HomeRepository(shopId, warehouseId, cluster);
    }

    /**
     * The home feed as it loads; HomeFragment observes it with ResultObserver.
     */
    public LiveData<Resource<HomeData>> getInitialData() {
        return repository.initialData;
    }

    public void loadData() {
        repository.loadData();
    }

    /**
     * Pull-to-refresh and the retry button load the feed again.
     */
    public void refresh() {
        repository.loadData();
    }
}
