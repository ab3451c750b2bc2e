// Stand-in for the MoEngage SDK's job scheduler (runs SDK jobs one after another on a background
// thread); the tree calls it qf.JobScheduler. Not served.
package qf;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobScheduler {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    // The int is the R8 class-merge id the tree passes.
    public JobScheduler(int kind) {
    }

    public void schedule(Runnable job) {
        executor.execute(job);
    }
}
