/*
 * Runs when the download URL request from ImageUploadSuccessListener fails. It builds an error
 * message, counts the step as completed, and calls uploadDocument with that listener's shop ID,
 * document type and number. The flow goes on with frontUri unchanged.
 */
package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public class ImageUploadFailureRetry implements OnFailureListener {
    public final ImageUploadSuccessListener upload;

    public ImageUploadFailureRetry(ImageUploadSuccessListener upload) {
        this.upload = upload;
    }

    @Override
    public void onFailure(Exception exception) {
        String out = "onFailure: " + exception;
        Intrinsics.checkNotNullParameter("UploadDocImageService", "tag");
        Intrinsics.checkNotNullParameter(out, "message");
        if (Intrinsics.areEqual("release", "local") ||
                Intrinsics.areEqual("release", "staging")) {
            Log.e("UploadDocImageService", out);
        }
        UploadDocImageService.incrementCompleted(upload.service);
        upload.service.uploadDocument(upload.shopId, upload.docType, upload.docNo);
    }
}
