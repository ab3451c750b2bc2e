package app.subscribers;

import collections.queue.IndexedQueue;

/**
 * Implements IndexedQueue by throwing UnsupportedOperationException from
 * the offer() methods.
 *
 * @param <T> the value type
 */
public abstract class NoOfferQueueBase<T> implements IndexedQueue<T> {
    /**
     * Subclasses act only as read-side queues; any offer call fails.
     */
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
