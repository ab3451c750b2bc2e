// Stand-in for the MoEngage push module's task that shows a received push (the tree calls it
// jobs.PushPayloadTask). Not served.
package jobs;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.executor.TaskResult;

import executor.CoreTask;
import handler.ChannelHandler;

public class PushPayloadTask extends CoreTask {

    private final String taskName;

    private final Bundle payload;

    public PushPayloadTask(Context context, String taskName, Bundle payload) {
        super(context);
        this.taskName = taskName;
        this.payload = payload;
    }

    @Override
    public String getTaskName() {
        return taskName;
    }

    @Override
    public TaskResult execute() {
        ChannelHandler.getInstance().pushHandler.handle(context, payload);
        result.isSuccess = true;
        return result;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
