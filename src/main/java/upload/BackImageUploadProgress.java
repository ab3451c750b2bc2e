package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.UploadDocImageService;
import app.richpush.RichPushParser;
import storage.OnProgressListener;
import storage.UploadTask;

/**
 * Back image progress. It uses notification id 125 like the front upload, so both share one
 * notification.
 */
public class BackImageUploadProgress implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final UploadDocImageService service;

    public BackImageUploadProgress(UploadDocImageService service) {
        this.service = service;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Truncated percent, so 1023 of 1024 bytes shows 99. With totalBytes 0 the result is 0 if
        // nothing was sent, and Integer.MAX_VALUE otherwise.
        int progress = (int) (100.0 * taskSnapshot.bytesTransferred / taskSnapshot
                .uploadTask.totalBytes);
        String mess = "Upload is " + progress + "% done";
        RichPushParser.requireNotNullParameter(mess, "message");
        if (RichPushParser.equalsNullable("release", "local") ||
                RichPushParser.equalsNullable("release", "staging")) {
            Log.e("UploadDocImageService", mess);
        }
        // The same id for notify and startForeground keeps a single foreground notification.
        service.notificationManager.notify(125, UploadDocImageService.buildProgressNotification(service, progress));
        service.startForeground(125, UploadDocImageService.buildProgressNotification(service, progress));

    }
}
