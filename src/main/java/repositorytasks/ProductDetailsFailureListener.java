/*
 * Routes a failed Firestore read into one of ProductDetailsRepository's three holders, chosen by
 * the kind fixed at construction, so one class serves the product, terms and config reads.
 */
package repositorytasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.product.repository.ProductDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Reports a failed Firestore read to the same holder ProductDetailsSuccessListener fills for that
 * kind, as an ERROR with the exception's message.
 */
public final class ProductDetailsFailureListener implements OnFailureListener {
    public final ProductDetailsRepository repository;
    public final int kind;

    public ProductDetailsFailureListener(ProductDetailsRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // The message is passed as the exception gives it and may be null; kind 5, like any kind
        // but 0 and 1, lands in the config holder.
        Resource2<DocumentSnapshot> resource = new Resource2<>(Status.ERROR, null, e.getMessage());
        switch (kind) {
            case 0:
                repository.getProductDetails().setValue(resource);
                // Each return stops fall-through; without it, kind 0 would also overwrite the
                // terms and config holders with the same error.
                return;
            case 1:
                repository.getTncProductData().setValue(resource);
                return;
            default:
                repository.getConfigData().setValue(resource);
        }
    }
}
