/*
 * Returns an RxJava ObservableSource of T from its single method getSet.
 */
package collections.queue;

import io.reactivex.ObservableSource;

public interface SetSupplier<T> {

    ObservableSource<T> getSet();
}
