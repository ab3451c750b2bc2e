/*
 * Handles the download URL of the back image. It logs the upload context, saves the URL as the
 * service's backUri, counts the step as completed, and calls uploadDocument again.
 */
package upload;

import android.net.Uri;

import app.helpers.DebugLog;
import network.dropshop.pachistaka.service.UploadDocImageService;
import com.google.android.gms.tasks.OnSuccessListener;

public class BackImageUploadSuccess implements OnSuccessListener<Uri> {
    public final BackImageUpload upload;

    public BackImageUploadSuccess(BackImageUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onSuccess(Uri uri) {
        DebugLog.log("UploadDocImageService", "onSuccess: got download url " + uri.toString());
        DebugLog.log("UploadDocImageService", "shopId " + upload.shopId);
        DebugLog.log("UploadDocImageService", "uri " + uri);
        DebugLog.log("UploadDocImageService", "docType " + upload.docType);
        DebugLog.log("UploadDocImageService", "docNo " + upload.docNo);
        DebugLog.log("UploadDocImageService", "BACK_IMAGE_NOT_NULL " + upload.service.backUploadUri);
        // Assigned before the counter update and uploadDocument run, so anything they read from
        // the service already sees the new URL.
        upload.service.backUri = uri;
        UploadDocImageService.incrementCompleted(upload.service);
        upload.service.uploadDocument(upload.shopId, upload.docType, upload.docNo);
    }
}
