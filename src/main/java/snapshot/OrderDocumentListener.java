package snapshot;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.orders.repository.OrderDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Live listener on one order document: each change is set on the repository's reload data, an
 * error as ERROR with its message.
 */
public final class OrderDocumentListener implements EventListener<DocumentSnapshot> {
    public final OrderDetailsRepository repository;

    public OrderDocumentListener(OrderDetailsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null) {
            repository.getReloadPageData().setValue(new Resource2<>(Status.ERROR, null, String.valueOf(error.getMessage())));
            return;
        }
        repository.getReloadPageData().setValue(new Resource2<>(Status.SUCCESS, snapshot, null));
    }
}
