/*
 * Logs the completion of three kinds of task through one shared instance per kind: a topic
 * subscription, the testing topic being dropped at sign-out, and an app log task from the login
 * screen. The task's outcome is not inspected, so each kind writes the same fixed line whether or
 * not the task succeeded.
 */
package app.callbacks4;

import android.util.Log;

import app.login.OtpFragment;

import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TopicListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    /**
     * These instances hold no state beyond their kind, so callers can pass them instead of
     * creating a new listener for each task.
     */
    public static final TopicListener LOG_COMPLETE = new TopicListener(2);
    public static final TopicListener SUBSCRIBE = new TopicListener(0);
    public static final TopicListener UNSUBSCRIBE_TESTING = new TopicListener(1);
    public final int kind;

    public TopicListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        switch (this.kind) {
            case 0:
                int i = HomeFragment.defaultOffset;
                Intrinsics.checkNotNullParameter(task, "it");
                Log.e("subscribeToTopic", "SUCCESS");
                return;
            case 1:
                int i2 = NewActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(task, "it");
                Log.e("SIGN_OUT", "Topic testing unsubscribed");
                return;
            default:
                int i3 = OtpFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(task, "it");
                Log.i("LoginVerifyCodeFrag", "onComplete: app log");
                return;
        }
    }
}
