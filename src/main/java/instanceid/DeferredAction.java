/*
 * Lets one completion callback release three kinds of waiter: the constructor picks kind and
 * stores the matching object in target, which onComplete casts back. The task passed in is never
 * read, so success, failure and cancellation all trigger the same action.
 */
package instanceid;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

/**
 * Completion listener whose action depends on kind: 0 counts down a latch, 1 completes a task source,
 * and any other value cancels a scheduled future.
 */
public final class DeferredAction implements OnCompleteListener {
    public final int kind;
    public Object target;

    public DeferredAction(CountDownLatch countDownLatch) {
        this.kind = 0;
        this.target = countDownLatch;
    }

    public DeferredAction(TaskCompletionSource callback) {
        this.kind = 1;
        this.target = callback;
    }

    public DeferredAction(ScheduledFuture scheduledFuture) {
        this.kind = 2;
        this.target = scheduledFuture;
    }

    @Override // OnCompleteListener
    public final void onComplete(Task firebaseTaskSource) {
        switch (this.kind) {
            case 0:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                countDownLatch.countDown();
                return;
            case 1:
                TaskCompletionSource callback = (TaskCompletionSource) this.target;
                // trySetResult leaves an already completed source as it is instead of throwing, so
                // a repeat completion is harmless.
                callback.trySetResult(null);
                return;
            // cancel(false) lets a run already in progress finish rather than interrupting it.
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }
}
