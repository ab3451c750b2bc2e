package collections.queue;

import io.reactivex.FlowableSubscriber;

/**
 * Consumer that reports whether it took a given item.
 *
 * @param <T> The type of data handled.
 */
public interface PredicateQueue<T> extends FlowableSubscriber<T> {

    /**
     * True means this consumer took the item; false means it did not.
     */
    boolean accepts(T data);
}
