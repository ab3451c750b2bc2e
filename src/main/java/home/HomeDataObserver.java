/*
 * Wraps each reply outcome in a Resource and stores it in HomeRepository.initialData, where
 * observers of the home feed pick it up.
 */
package home;

import app.observers.CallbackObserver;
import network.dropshop.pachistaka.model.HomeData;
import network.dropshop.pachistaka.repository.Resource;

/**
 * Receives the getHomeData reply on the main thread and hands it to the repository's LiveData.
 */
public final class HomeDataObserver extends CallbackObserver<HomeData> {
    public final HomeRepository repository;

    public HomeDataObserver(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(HomeData homeData) {
        Resource<HomeData> resource = new Resource<>();
        resource.status = Resource.DataStatus.SUCCESS;
        resource.data = homeData;
        repository.initialData.setValue(resource);
    }

    @Override
    public void onFailure(Throwable e) {
        // The Throwable is dropped: observers get only the ERROR status, with data left null.
        Resource<HomeData> resource = new Resource<>();
        resource.status = Resource.DataStatus.ERROR;
        repository.initialData.setValue(resource);
    }
}
