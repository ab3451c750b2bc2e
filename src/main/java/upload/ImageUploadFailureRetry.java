package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import app.richpush.RichPushParser;
import tasks.ErrorConsumer;

/**
 * Download URL failure for the front image. It reuses the fields of the success listener that
 * registered it.
 */
public class ImageUploadFailureRetry implements ErrorConsumer {
    public final ImageUploadSuccessListener upload;

    public ImageUploadFailureRetry(ImageUploadSuccessListener upload) {
        this.upload = upload;
    }

    @Override
    public void onFailure(Exception exception) {
        String out = "onFailure: " + exception;
        RichPushParser.requireNotNullParameter("UploadDocImageService", "tag");
        RichPushParser.requireNotNullParameter(out, "message");
        if (RichPushParser.equalsNullable("release", "local") ||
                RichPushParser.equalsNullable("release", "staging")) {
            Log.e("UploadDocImageService", out);
        }
        // frontUri is not set here and keeps its earlier value. The step still counts as
        // completed.
        UploadDocImageService.incrementCompleted(upload.service);
        upload.service.uploadDocument(upload.shopId, upload.docType, upload.docNo);
    }
}
