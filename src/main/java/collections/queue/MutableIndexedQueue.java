package collections.queue;

import stream.Subscription;

/**
 * Indexed collection that also acts as a stream Subscription.
 */
public interface MutableIndexedQueue<T> extends IndexedCollection<T>, Subscription {
}
