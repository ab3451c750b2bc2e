/*
 * Returns an RxJava Flowable of T from its single method getQueue.
 */
package collections.queue;

import io.reactivex.Flowable;

public interface QueueSupplier<T> {

    Flowable<T> getQueue();
}
