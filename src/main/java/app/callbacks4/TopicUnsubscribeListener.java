package app.callbacks4;

import android.util.Log;

public final class TopicUnsubscribeListener implements s7.c_2 {

    public TopicUnsubscribeListener() {

    }

    /**
     * The task argument is never read, so the same line is logged whatever the outcome.
     */
    @Override
    public final void a(s7.g_2 it) {
        Log.e("SIGN_OUT", "Topic unsubscribed PIN CODE");
    }
    public static final TopicUnsubscribeListener instance = new TopicUnsubscribeListener();
}
