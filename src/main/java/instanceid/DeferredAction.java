package instanceid;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import s7.FirebaseTaskSource;
import s7.OnCompleteListener;

import wc.TaskCompletion;
import wc.TaskUtils;

/**
 * Completion listener whose action depends on kind: 0 counts down a latch, 1 finishes a callback,
 * and any other value cancels a scheduled future.
 */
public final class DeferredAction implements OnCompleteListener {
    public final int kind;
    public Object target;

    public DeferredAction(CountDownLatch countDownLatch) {
        this.kind = 0;
        this.target = countDownLatch;
    }

    public DeferredAction(TaskCompletion.Callback callback) {
        this.kind = 1;
        this.target = callback;
    }

    public DeferredAction(ScheduledFuture scheduledFuture) {
        this.kind = 2;
        this.target = scheduledFuture;
    }

    @Override // s7.OnCompleteListener
    public final void onComplete(FirebaseTaskSource firebaseTaskSource) {
        switch (this.kind) {
            case 0:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                a_2 registrationStore = FirebaseInstanceId.j;
                countDownLatch.countDown();
                return;
            case 1:
                TaskCompletion.Callback callback = (TaskCompletion.Callback) this.target;
                int i = TaskUtils.initMarker;
                callback.finish();
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }
}
