/*
 * Converts each progress snapshot of an image upload into a percentage and pushes it to the
 * service's foreground notification.
 */
package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public class ImageUploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final UploadDocImageService service;

    public ImageUploadProgressListener(UploadDocImageService service) {
        this.service = service;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // The double arithmetic gives 25 for 512 of 2048 bytes. A zero total gives 0 when no bytes
        // have moved, through NaN, and Integer.MAX_VALUE otherwise, through Infinity.
        int progress = (int) (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot
                .getTotalByteCount());
        String mess = "Upload is " + progress + "% done";
        Intrinsics.checkNotNullParameter(mess, "message");
        if (Intrinsics.areEqual("release", "local") ||
                Intrinsics.areEqual("release", "staging")) {
            Log.e("UploadDocImageService", mess);
        }
        // Reusing id 125 for both notify and startForeground updates one notification in place and
        // keeps the service in the foreground.
        service.notificationManager.notify(125, UploadDocImageService.buildProgressNotification(service, progress));
        service.startForeground(125, UploadDocImageService.buildProgressNotification(service, progress));

    }
}
