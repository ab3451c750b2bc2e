/*
 * Joins IndexedCollection with a Reactive Streams Subscription, adding no members.
 */
package collections.queue;

import org.reactivestreams.Subscription;

public interface MutableIndexedQueue<T> extends IndexedCollection<T>, Subscription {
}
