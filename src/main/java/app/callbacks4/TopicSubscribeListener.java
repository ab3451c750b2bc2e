/*
 * Logs the completion of topic tasks through two shared instances. Kind 0 covers a topic
 * subscription, and any other kind covers the all_users topic being dropped at sign-out. The task
 * result is not checked, so the same fixed message is logged on success and on failure.
 */
package app.callbacks4;

import android.util.Log;

import network.dropshop.pachistaka.ui.home.view.HomeFragment;
import network.dropshop.pachistaka.ui.home.view.NewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TopicSubscribeListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    /**
     * These instances hold nothing but their kind, so one instance per kind is shared by all
     * callers.
     */
    public static final TopicSubscribeListener SUBSCRIBE = new TopicSubscribeListener(0);
    public static final TopicSubscribeListener UNSUBSCRIBE_ALL = new TopicSubscribeListener(1);
    public final int kind;

    public TopicSubscribeListener(int i) {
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
            default:
                int i2 = NewActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(task, "it");
                Log.e("SIGN_OUT", "Topic all_users unsubscribed");
                return;
        }
    }
}
