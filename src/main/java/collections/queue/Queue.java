/*
 * Declares offer, poll, clear and isEmpty for a queue of T.
 */
package collections.queue;

public interface Queue<T> {

    boolean offer(T i);

    T poll();

    void clear();

    boolean isEmpty();
}
