/*
 * Copies contact fields from a Realtime Database snapshot into HomeFragment and then saves them
 * through SharedPrefs. Nothing happens for a missing or childless snapshot, and onCancelled only
 * checks its argument.
 */
package app.callbacks4;

import java.util.HashMap;

import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

public final class ProfileContactListener implements ValueEventListener {
    public final HomeFragment fragment;

    public ProfileContactListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.exists() && snapshot.hasChildren()) {
            // The node's children are read as a map of key to value. A key missing from it leaves
            // the fragment's earlier value, which is then saved unchanged.
            HashMap map = (HashMap) snapshot.getValue();
            Intrinsics.checkNotNull(map);
            if (map.containsKey("email")) {
                // Each value is stored under a differently named field: email goes to shopName,
                // phone to shopCluster and whatsapp to warehouseId.
                this.fragment.shopName = (String) map.get("email");
            }
            if (map.containsKey("phone")) {
                this.fragment.shopCluster = (String) map.get("phone");
            }
            if (map.containsKey("whatsapp")) {
                this.fragment.warehouseId = (String) map.get("whatsapp");
            }
            HomeFragment homeFragment = this.fragment;
            // Persist the contact details that are currently held by the fragment
            SharedPrefs.saveSupportContacts(homeFragment.activity, homeFragment.shopName, homeFragment.shopCluster, homeFragment.warehouseId);
        }
    }
}
