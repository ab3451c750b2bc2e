// Stand-in for the MoEngage SDK's com.moengage.core.internal.executor.TaskResult (whether a task
// succeeded, with optional data). Not served.
package com.moengage.core.internal.executor;

public class TaskResult {

    public boolean isSuccess;

    public Object data;

    public TaskResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
