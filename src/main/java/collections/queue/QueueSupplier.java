package collections.queue;

import reactive.Flowable;

public interface QueueSupplier<T> {

    /**
     * Exposes the items as a Flowable for subscribers.
     */
    Flowable<T> getQueue();
}
