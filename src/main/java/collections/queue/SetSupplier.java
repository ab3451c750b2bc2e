package collections.queue;

import reactive.Source;

public interface SetSupplier<T> {

    /**
     * Exposes the items as a Source.
     */
    Source<T> getSet();
}
