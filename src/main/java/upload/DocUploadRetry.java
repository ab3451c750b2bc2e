/*
 * When fetching the back image's download URL fails, counts the step as completed and still calls
 * uploadDocument, leaving backUri unchanged.
 */
package upload;

import network.dropshop.pachistaka.service.UploadDocImageService;
import com.google.android.gms.tasks.OnFailureListener;

public class DocUploadRetry implements OnFailureListener {
    public final BackImageUpload upload;

    public DocUploadRetry(BackImageUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onFailure(Exception e) {
        UploadDocImageService.incrementCompleted(upload.service);
        upload.service.uploadDocument(upload.shopId, upload.docType, upload.docNo);
    }
}
