package app.filter;

import disposables.Disposable;

/**
 * Return true to accept the given Disposable, false to reject it.
 */
public abstract interface ItemFilter {
    /**
     * Implement your filter logic in this method.
     */
    boolean accept(Disposable disposable);
}
