package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/**
 * The front image is stored: its download URL replaces the local one, the upload is counted and
 * saveDocumentDetails writes once every expected upload is done.
 */
public final class UploadFrontSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final MyDocument context;
    public final StorageReference reference;
    public final String shopId;
    public final String docType;
    public final String docNo;

    public UploadFrontSuccessListener(MyDocument context, StorageReference reference, String shopId, String docType, String docNo) {
        this.context = context;
        this.reference = reference;
        this.shopId = shopId;
        this.docType = docType;
        this.docNo = docNo;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        reference.getDownloadUrl().addOnSuccessListener(uri -> {
            context.frontUri = uri;
            MyDocument.incrementCompletedUploads(context);
            context.saveDocumentDetails(shopId, docType, docNo);
        });
    }
}
