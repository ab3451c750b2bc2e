/*
 * A failure listener that keeps the flow moving. It counts the step as completed and calls
 * uploadDocument with the stored shop ID, document type and number, just as a success would, but
 * it stores no URL.
 */
package upload;

import network.dropshop.pachistaka.service.UploadDocImageService;
import com.google.android.gms.tasks.OnFailureListener;

public class DocUploadFailureHandler implements OnFailureListener {
    public final UploadDocImageService service;
    public final String shopId;
    public final String docType;
    public final String docNo;

    public DocUploadFailureHandler(UploadDocImageService service,
                                   String shopId, String docType, String docNo) {
        this.service = service;
        this.shopId = shopId;
        this.docType = docType;
        this.docNo = docNo;
    }

    @Override
    public void onFailure(Exception e) {
        UploadDocImageService.incrementCompleted(service);
        service.uploadDocument(shopId, docType, docNo);
    }
}
