package upload;

import network.dropshop.pachistaka.service.UploadDocImageService;
import tasks.ErrorConsumer;

/**
 * Back image URL failure. backUri keeps its earlier value, and the flow continues.
 */
public class DocUploadRetry implements ErrorConsumer {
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
