// Stand-in for the task completion source handed to gms RemoteCalls as the tree's merged code sees
// it (the tree calls it tasks.TaskSource; task is a public TaskCompletionSource).
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource {

    public final TaskCompletionSource<Object> task = new TaskCompletionSource<>();
}
