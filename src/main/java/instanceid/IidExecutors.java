/*
 * Builds an executor that runs one task at a time; with no core threads, its single thread exits
 * after 30 idle seconds and is recreated when work arrives, while the unbounded queue holds
 * waiting tasks.
 */
package instanceid;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

public class IidExecutors {
    public static final int CORE_POOL_SIZE = 0;

    public static ExecutorService createExecutor() {
        return new ThreadPoolExecutor(CORE_POOL_SIZE, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("firebase-iid-executor"));
    }
}
