// Stand-in for firebase-auth's internal pairing of a request with the task its answer completes
// (the tree calls it auth.ResultCallback; Firebase Auth is not served).
package auth;

import tasks.TaskSource;

public class ResultCallback<T> {

    public final T request;

    public final TaskSource taskSource;

    public ResultCallback(T request, TaskSource taskSource) {
        this.request = request;
        this.taskSource = taskSource;
    }

    public void onFailure(Exception e) {
        taskSource.task.trySetException(e);
    }
}
