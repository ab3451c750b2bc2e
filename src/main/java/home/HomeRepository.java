package home;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;

import apiclient.ApiClient;
import app.api.ShopApiService;
import app.callbacks2.ResultDispatcher;
import app.util.AppUtils;
import network.dropshop.pachistaka.model.HomeData;
import network.dropshop.pachistaka.repository.Resource;

/**
 * Loads the home feed: a fresh ID token first, then ResultDispatcher (source 2) posts
 * {source, shopId, warehouseId, cluster} to getHomeData and HomeDataObserver stores the reply.
 */
public final class HomeRepository {
    public final String shopId;
    public final String warehouseId;
    public final String cluster;
    public final ShopApiService apiService;
    public final MutableLiveData<Resource<HomeData>> initialData = new MutableLiveData<>();

    public HomeRepository(String shopId, String warehouseId, String cluster) {
        this.shopId = shopId;
        this.warehouseId = warehouseId;
        this.cluster = cluster;
        this.apiService = ApiClient.create(4, "https://api.shop.example/", ShopApiService.class);
    }

    public void loadData() {
        Resource<HomeData> loading = new Resource<>();
        loading.status = Resource.DataStatus.LOADING;
        initialData.setValue(loading);
        FirebaseUser user = AppUtils.getCurrentUser();
        // Without a signed-in user there is no token, and nothing is requested.
        if (user != null) {
            user.getIdToken(true).addOnSuccessListener(new ResultDispatcher(this));
        }
    }
}
