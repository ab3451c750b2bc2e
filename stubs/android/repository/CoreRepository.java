// Stand-in for the MoEngage SDK's core repository (the tree calls it repository.CoreRepository):
// the stored advertising id and tracking status, in SharedPreferences "moe_core". Not served.
package repository;

import android.content.Context;
import android.content.SharedPreferences;

import local.LocalRepository;
import oe.SdkConfig;
import remote.RemoteRepository;

public class CoreRepository {

    // Local values of the core module.
    public static class Store {
        private final SharedPreferences prefs;

        Store(Context context) {
            this.prefs = context.getSharedPreferences("moe_core", Context.MODE_PRIVATE);
        }

        public int getAdTrackingStatus() {
            return prefs.getInt("ad_tracking_status", 0);
        }

        public void storeAdTrackingStatus(int status) {
            prefs.edit().putInt("ad_tracking_status", status).apply();
        }

        public String getGaid() {
            return prefs.getString("gaid", "");
        }

        public void storeGaid(String gaid) {
            prefs.edit().putString("gaid", gaid).apply();
        }

        // Counts app opens.
        public void onAppOpen() {
            prefs.edit().putLong("app_open_count", prefs.getLong("app_open_count", 0L) + 1).apply();
        }
    }

    public final RemoteRepository remote;

    public final LocalRepository local;

    public final SdkConfig config;

    public final Store store;

    public CoreRepository(RemoteRepository remote, LocalRepository local, SdkConfig config) {
        this.remote = remote;
        this.local = local;
        this.config = config;
        this.store = new Store(local.context);
    }

    public String getGaid() {
        return store.getGaid();
    }
}
