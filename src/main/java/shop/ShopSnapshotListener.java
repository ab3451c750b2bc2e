package shop;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import app.callbacks2.FailureHandler;
import app.util.AppUtils;
import app.wallet.listeners.WalletResultCallback;
import network.dropshop.pachistaka.model.Shop;
import network.dropshop.pachistaka.ui.wallet.view.RecentTransactionsFragment;

/**
 * Live listener on the shop document of the wallet screen: each change replaces fragment.shop
 * and redraws the shop views, then asks the backend for the shop's details (credit status, offer),
 * which RecentTransactionsObserver kind 0 takes in. An error or a missing document leaves the
 * screen as it is.
 */
public final class ShopSnapshotListener implements EventListener<DocumentSnapshot> {
    public final RecentTransactionsFragment fragment;

    public ShopSnapshotListener(RecentTransactionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null || snapshot == null || !snapshot.exists()) {
            return;
        }
        Shop shop = snapshot.toObject(Shop.class);
        if (shop != null) {
            fragment.shop = shop;
            fragment.updateShopViews();
            AppUtils.getCurrentUser().getIdToken(true)
                    .addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new WalletResultCallback(fragment, 1))
                    .addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new FailureHandler(fragment));
        }
    }
}
