/*
 * Turns each upload progress snapshot into a whole percentage and shows it in the service's
 * foreground notification.
 */
package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public class BackImageUploadProgress implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final UploadDocImageService service;

    public BackImageUploadProgress(UploadDocImageService service) {
        this.service = service;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Doing the arithmetic in double avoids truncating before the division: 512 of 2048 bytes
        // gives 25. A total of zero gives NaN when nothing has moved, which casts to 0, and
        // Infinity otherwise, which casts to Integer.MAX_VALUE.
        int progress = (int) (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot
                .getTotalByteCount());
        String mess = "Upload is " + progress + "% done";
        Intrinsics.checkNotNullParameter(mess, "message");
        if (Intrinsics.areEqual("release", "local") ||
                Intrinsics.areEqual("release", "staging")) {
            Log.e("UploadDocImageService", mess);
        }
        // notify and startForeground share id 125, so each update replaces the same notification
        // instead of adding another. A separate notification object is built for each of the two
        // calls.
        service.notificationManager.notify(125, UploadDocImageService.buildProgressNotification(service, progress));
        service.startForeground(125, UploadDocImageService.buildProgressNotification(service, progress));

    }
}
