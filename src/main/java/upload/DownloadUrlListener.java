/*
 * Receives the download URL requested by ImageUploadSuccessListener. It logs the shop and document
 * details, stores the URL in the service's frontUri, counts the step as completed, and calls
 * uploadDocument with that listener's shop ID, document type and number.
 */
package upload;

import android.net.Uri;

import app.helpers.DebugLog;
import network.dropshop.pachistaka.service.UploadDocImageService;
import com.google.android.gms.tasks.OnSuccessListener;

public class DownloadUrlListener implements OnSuccessListener<Uri> {
    public final ImageUploadSuccessListener upload;

    public DownloadUrlListener(ImageUploadSuccessListener upload) {
        this.upload = upload;
    }

    @Override
    public void onSuccess(Uri uri) {
        DebugLog.log("UploadDocImageService", "onSuccess: got download url "+uri.toString());
        DebugLog.log("UploadDocImageService", "shopId "+upload.shopId);
        DebugLog.log("UploadDocImageService", "uri "+uri);
        DebugLog.log("UploadDocImageService", "docType "+upload.docType);
        DebugLog.log("UploadDocImageService", "docNo "+upload.docNo);
        upload.service.frontUri = uri;
        UploadDocImageService.incrementCompleted(upload.service);
        upload.service.uploadDocument(upload.shopId, upload.docType, upload.docNo);
    }
}
