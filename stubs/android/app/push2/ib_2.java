// Stand-in for firebase-auth's internal pairing of a request with the task source its answer
// completes (scrambled name app.push2.ib_2; Firebase Auth is not served).
package app.push2;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ib_2<T> {

    public final T request;

    public final TaskCompletionSource source;

    public ib_2(T request, TaskCompletionSource source) {
        this.request = request;
        this.source = source;
    }
}
