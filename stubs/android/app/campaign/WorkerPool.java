// Stand-in for the MoEngage in-app module's background workers (the tree calls it
// app.campaign.WorkerPool): a fixed pool of the given number of threads, made on first use.
package app.campaign;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerPool {

    private final int size;

    private ExecutorService executor;

    public WorkerPool(int size) {
        this.size = size;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, size));
        }
        executor.execute(task);
    }
}
