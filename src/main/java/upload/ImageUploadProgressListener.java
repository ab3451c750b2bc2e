package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import app.richpush.RichPushParser;
import storage.OnProgressListener;
import storage.UploadTask;

/**
 * Shows front image upload progress in the foreground notification.
 */
public class ImageUploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final UploadDocImageService service;

    public ImageUploadProgressListener(UploadDocImageService service) {
        this.service = service;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Computed in double, then truncated. 512 of 2048 bytes gives 25, and 2047 of 2048 gives
        // 99. With totalBytes 0, the result is 0 if nothing was sent, and Integer.MAX_VALUE
        // otherwise.
        int progress = (int) (100.0 * taskSnapshot.bytesTransferred / taskSnapshot
                .uploadTask.totalBytes);
        String mess = "Upload is " + progress + "% done";
        RichPushParser.requireNotNullParameter(mess, "message");
        if (RichPushParser.equalsNullable("release", "local") ||
                RichPushParser.equalsNullable("release", "staging")) {
            Log.e("UploadDocImageService", mess);
        }
        // notify and startForeground use the same id, so one notification is updated, not a new
        // one added.
        service.notificationManager.notify(125, UploadDocImageService.buildProgressNotification(service, progress));
        service.startForeground(125, UploadDocImageService.buildProgressNotification(service, progress));

    }
}
