/*
 * Continuation that turns a finished task's InstanceIdResult into its token string; getResult
 * throws if the task failed, so failures carry on.
 */
package instanceid;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TokenExtractor implements Continuation {
    public static final Continuation INSTANCE = new TokenExtractor();

    @Override // Continuation
    public final Object then(Task firebaseTaskSource) {
        return ((InstanceIdResult) firebaseTaskSource.getResult()).getToken();
    }
}
