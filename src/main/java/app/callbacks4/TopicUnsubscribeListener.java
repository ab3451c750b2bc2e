/*
 * Completion callback shared through one static instance. It logs the same line whether the task
 * succeeded or failed.
 */
package app.callbacks4;

import android.util.Log;

public final class TopicUnsubscribeListener implements com.google.android.gms.tasks.OnCompleteListener {

    public TopicUnsubscribeListener() {

    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task it) {
        Log.e("SIGN_OUT", "Topic unsubscribed PIN CODE");
    }
    public static final TopicUnsubscribeListener instance = new TopicUnsubscribeListener();
}
