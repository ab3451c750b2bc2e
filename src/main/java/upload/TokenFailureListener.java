package upload;

import android.util.Log;

import network.dropshop.pachistaka.service.MyFirebaseMessagingService;
import app.richpush.RichPushParser;
import tasks.ErrorConsumer;

/**
 * Failure callback for adding the token. It only logs and never retries.
 */
public class TokenFailureListener implements ErrorConsumer {

    /**
     * The service argument is not stored.
     */
    public TokenFailureListener(MyFirebaseMessagingService service) {
    }

    @Override
    public void onFailure(Exception e) {
        String out = "TOKEN ADDING " + e;
        RichPushParser.requireNotNullParameter("FAILURE", "tag");
        RichPushParser.requireNotNullParameter(out, "message");
        if (RichPushParser.equalsNullable("release", "local") ||
                RichPushParser.equalsNullable("release", "staging")) {
            Log.e("FAILURE", out);
        }
    }
}
