package stock;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import network.dropshop.pachistaka.model.CartItem;

/**
 * Turns each snapshot of the shop's cart items into a CartItem list for the subscription's view
 * model. A failed snapshot is only logged, so the last list stays.
 */
public final class StockSnapshotListener implements EventListener<QuerySnapshot> {
    public final StockSubscription subscription;

    public StockSnapshotListener(StockSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
        if (error != null || value == null) {
            Log.w("StockSnapshotListener", "cart items snapshot failed", error);
            return;
        }
        List<CartItem> items = new ArrayList<>();
        for (DocumentSnapshot document : value.getDocuments()) {
            CartItem item = document.toObject(CartItem.class);
            if (item != null) {
                items.add(item);
            }
        }
        subscription.viewModel.liveData.setValue(items);
    }
}
