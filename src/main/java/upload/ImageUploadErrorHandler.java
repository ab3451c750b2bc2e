/*
 * Ends the upload when a storage step fails. It broadcasts an IMAGE_UPLOAD_ERROR intent with a
 * true extra of the same name, builds an error message, and calls finishUpload. Unlike the other
 * failure listeners, it neither counts a step nor calls uploadDocument.
 */
package upload;

import android.content.Intent;
import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public class ImageUploadErrorHandler implements OnFailureListener {
    public final UploadDocImageService service;

    public ImageUploadErrorHandler(UploadDocImageService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Exception e) {
        Intent intent = new Intent();
        intent.setAction("IMAGE_UPLOAD_ERROR");
        intent.putExtra("IMAGE_UPLOAD_ERROR", true);
        service.sendBroadcast(intent);
        String out = "onFailure: " + e;
        if (EnvironmentChecks.validateAndCompare("UploadDocImageService", "tag", out, "message", "release", "local")
                || Intrinsics.areEqual("release", "staging")) {
            Log.e("UploadDocImageService", out);
        }
        UploadDocImageService.finishUpload(service);
    }
}
