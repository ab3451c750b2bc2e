/*
 * Joins IndexedCollection and Disposable into one type, adding no members.
 */
package collections.queue;

import disposables.Disposable;

public interface IndexedQueue<T> extends IndexedCollection<T>, Disposable {
}
