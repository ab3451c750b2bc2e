/*
 * Pause listener for the front image's Storage upload. It only writes a debug log line and leaves
 * the upload and the loading dialog as they are.
 */
package listeners;

import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.UploadTask;

import app.helpers.DebugLog;
import network.dropshop.pachistaka.ui.verification.view.MyDocument;

/** Logs when the front image upload pauses. */
public final class UploadFrontPausedListener implements OnPausedListener<UploadTask.TaskSnapshot> {
    public final MyDocument context;

    public UploadFrontPausedListener(MyDocument context) {
        this.context = context;
    }

    @Override
    public void onPaused(UploadTask.TaskSnapshot snapshot) {
        DebugLog.log("MyDocument", "front upload paused");
    }
}
