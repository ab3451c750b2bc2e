/*
 * A failure listener that only formats the exception into a TOKEN ADDING message under the tag
 * FAILURE, with no change to any state.
 */
package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.MyFirebaseMessagingService;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public class TokenFailureListener implements OnFailureListener {

    /**
     * The service argument is accepted but not stored.
     */
    public TokenFailureListener(MyFirebaseMessagingService service) {
    }

    @Override
    public void onFailure(Exception e) {
        String out = "TOKEN ADDING " + e;
        Intrinsics.checkNotNullParameter("FAILURE", "tag");
        Intrinsics.checkNotNullParameter(out, "message");
        if (Intrinsics.areEqual("release", "local") ||
                Intrinsics.areEqual("release", "staging")) {
            Log.e("FAILURE", out);
        }
    }
}
