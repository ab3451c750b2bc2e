// Stand-in for the MoEngage SDK's task manager (the tree calls it executor.TaskExecutor): SDK
// tasks run one after another on a background thread. Not served.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

public final class TaskExecutor {

    public static TaskExecutor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
            return instance;
        }
    }

    public void submit(CoreTask task) {
        executor.execute(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Logger2.error("Core_TaskManager " + task.getTaskName() + " : ", e);
            }
        });
    }
}
