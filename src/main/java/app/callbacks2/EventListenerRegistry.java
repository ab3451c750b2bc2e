/*
 * Keeps four maps of listener holders keyed by arbitrary objects, one each for impression, click,
 * display and lifecycle listeners, plus one shared static executor for listener work. The executor
 * has exactly one thread and an unbounded queue, so submitted tasks run one at a time in
 * submission order. Its thread ends after 15 idle seconds, and a new one is created for the next
 * task.
 */
package app.callbacks2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Holds the listener maps and the single-threaded executor used for listener callbacks. */
public class EventListenerRegistry {

    public Map<Object, ImpressionListeners> impressionListeners = new HashMap<>();
    public Map<Object, ClickListeners> clickListeners = new HashMap<>();
    public Map<Object, DisplayListeners> displayListeners = new HashMap<>();
    public Map<Object, LifecycleListeners> lifecycleListeners = new HashMap<>();

    /**
     * Unbounded, so the pool never grows past its single thread and tasks queue up instead.
     */
    public static BlockingQueue<Runnable> pendingTasks;

    public static final ThreadPoolExecutor executor;

    static {
        new EventListenerRegistry();
        pendingTasks = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(
                /* corePoolSize= */ 1,
                /* maximumPoolSize= */ 1,
                /* keepAliveTime= */ 15L,
                TimeUnit.SECONDS,
                pendingTasks,
                new NamedThreadFactory("EventListeners-"));
        // Lets even the single core thread exit after the 15-second keep-alive, so an idle
        // registry holds no thread.
        executor.allowCoreThreadTimeOut(true);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final String namePrefix;
        public final AtomicInteger counter = new AtomicInteger(1);

        public NamedThreadFactory(String name) {
            namePrefix = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Produces names such as FIAM-EventListeners-1 and FIAM-EventListeners-2, with the
            // counter rising by one for each new thread.
            Thread t = new Thread(runnable, "FIAM-" + namePrefix + counter.getAndIncrement());
            // Non-daemon, so a running listener task keeps the process's JVM alive; priority is 9,
            // one below the maximum.
            t.setDaemon(false);
            t.setPriority(Thread.MAX_PRIORITY - 1);
            return t;
        }
    }

    public abstract static class ListenerHolder<T> {
    }

    public static class ImpressionListeners extends ListenerHolder<Object> {
    }

    public static class ClickListeners extends ListenerHolder<Object> {
    }

    public static class LifecycleListeners extends ListenerHolder<Object> {
    }

    public static class DisplayListeners extends ListenerHolder<Object> {
    }

}
