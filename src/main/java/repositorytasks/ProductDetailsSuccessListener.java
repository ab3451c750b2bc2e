/*
 * Wraps a read document as SUCCESS with a null message and sets it on the product-details holder
 * for its kind; ProductDetailsFailureListener fills the same holders on errors.
 */
package repositorytasks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.helpers.Resource2;
import network.dropshop.pachistaka.ui.product.repository.ProductDetailsRepository;
import network.dropshop.pachistaka.utils.Status;

/**
 * Hands a read Firestore document to the product-details repository: kind 0 the product, kind 1
 * the terms document, any other kind the config document.
 */
public final class ProductDetailsSuccessListener implements OnSuccessListener<DocumentSnapshot> {
    public final ProductDetailsRepository repository;
    public final int kind;

    public ProductDetailsSuccessListener(ProductDetailsRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        Resource2<DocumentSnapshot> resource = new Resource2<>(Status.SUCCESS, snapshot, null);
        // kind never changes after construction, so one instance always writes the same holder;
        // kind 2 and kind -1 both go to getConfigData.
        switch (kind) {
            case 0:
                repository.getProductDetails().setValue(resource);
                // The returns stop fall-through, which would otherwise copy the product snapshot
                // into the terms and config holders as well.
                return;
            case 1:
                repository.getTncProductData().setValue(resource);
                return;
            default:
                repository.getConfigData().setValue(resource);
        }
    }
}
