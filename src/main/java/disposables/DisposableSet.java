/*
 * Holds a group of Disposable resources that can be released together. add stores an item unless
 * the set is already disposed, and in that case it disposes the item at once. accept removes an
 * item without disposing it, and removeAndDispose removes an item and then disposes it. dispose
 * sets the volatile flag and detaches the storage under the object lock, then disposes every
 * stored item outside the lock. After that, add, accept and removeAndDispose no longer touch any
 * storage.
 */
package disposables;

import app.filter.ItemFilter;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

// kind 0 keeps the resources in an OpenHashSet, any other kind in a LinkedList
public final class DisposableSet implements Disposable, ItemFilter {
    /**
     * Read without the lock as a fast path, then read again inside the synchronized blocks, so a
     * concurrent dispose is seen before storage changes. Within this class only dispose sets it,
     * and only to true.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add. It then holds an OpenHashSet for kind 0 or a List of Disposable
     * for other kinds, and it becomes null again on dispose. In this class it is read and written
     * only while the lock is held.
     */
    public Object resources;
    public final int kind;

    public DisposableSet(int kind) {
        this.kind = kind;
    }

    /**
     * Removes the item without disposing it and reports whether it was present. It returns false
     * when the set is disposed, has no storage yet, or never held the item. A null item throws
     * NullPointerException in both branches.
     */
    @Override
    public boolean accept(Disposable disposable) {
        switch (kind) {
            case 0: {
                Objects.requireNonNull(disposable, "disposables is null");
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            OpenHashSet set = (OpenHashSet) resources;
                            if (set != null) {
                                // OpenHashSet.remove probes linearly from the mixed hash until it
                                // finds the item (compared with equals) or an empty slot.
                                boolean success = set.remove(disposable);

                                if (success) {
                                    return true;
                                }
                            }
                        }
                    }
                }

                return false;
            }
            default: {
                Objects.requireNonNull(disposable, "Disposable item is null");
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List<Disposable> set = (List<Disposable>) resources;
                            // List.remove drops only the first equal entry, so an item added twice
                            // is still stored once after one call.
                            if (set != null && set.remove(disposable)) {
                                return true;
                            }
                        }
                    }

                }

                return false;
            }
        }
    }

    /**
     * An item the set refuses is disposed on the calling thread before false is returned, so the
     * caller never keeps an item that was not stored. A null item reaching that dispose call
     * throws NullPointerException.
     */
    public boolean add(Disposable disposable) {
        switch (kind) {
            case 0: {
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            OpenHashSet set = (OpenHashSet) resources;
                            if (set == null) {
                                set = new OpenHashSet();
                                resources = set;
                            }

                            // The result of OpenHashSet.add is ignored, so adding an item that is
                            // already present still returns true and the item is stored only once.
                            set.add(disposable);

                            return true;
                        }
                    }
                }

                disposable.dispose();

                return false;
            }
            default: {
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List<Disposable> set = (List<Disposable>) resources;
                            if (set == null) {
                                set = new LinkedList<>();
                                resources = set;
                            }

                            // A LinkedList keeps duplicates, so an item added twice is disposed
                            // twice when the set is disposed.
                            set.add(disposable);

                            return true;
                        }
                    }
                }

                disposable.dispose();

                return false;
            }
        }
    }

    /**
     * Both kinds read only the volatile flag and take no lock.
     */
    public boolean isDisposed() {
        switch (kind) {
            case 0: {
                return disposed;
            }
            default: {
                return disposed;
            }
        }
    }

    /**
     * Works through accept, so the item is disposed only if it was actually removed. An item not
     * in the set, or any item once the set is disposed, is left untouched and false is returned.
     */
    public boolean removeAndDispose(Disposable disposable) {
        switch (kind) {
            case 0: {
                if (accept(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
            default: {
                if (accept(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 0: {
                // Checking the flag again inside the lock lets only one of several concurrent
                // callers take the resources. The other callers return with nothing to do.
                if (!disposed) {
                    OpenHashSet set;
                    synchronized (this) {
                        if (disposed) {
                            return;
                        }

                        disposed = true;
                        set = (OpenHashSet) resources;
                        // Clearing the field under the lock hands the collection to this call
                        // alone, so items are disposed outside the lock without racing add or
                        // accept.
                        resources = null;
                    }

                    if (set != null) {
                        List<Throwable> errors = null;
                        Object[] array = set.keys();

                        // The instanceof test also skips null entries in the key array.
                        for (Object item : array) {
                            if (item instanceof Disposable) {
                                try {
                                    ((Disposable) item).dispose();
                                } catch (Throwable ex) {
                                    // Every item is still disposed after one throws. A fatal error is
                                    // rethrown at once; otherwise one is rethrown unchecked or all are thrown
                                    // as a CompositeException.
                                    Exceptions.throwIfFatal(ex);

                                    if (errors == null) {
                                        errors = new ArrayList<>();
                                    }
                                    errors.add(ex);
                                }
                            }
                        }

                        // Example: three items where only the second throws. All three are still
                        // disposed and that one error is rethrown through wrapOrThrow. If two
                        // items throw, both go into one CompositeException. In either case the
                        // flag stays true and the storage stays null.
                        if (errors != null) {
                            if (errors.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow(errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }

                    }
                }
                return;
            }
            default: {
                if (!disposed) {
                    List<Disposable> set;
                    synchronized (this) {
                        if (disposed) {
                            return;
                        }
                        disposed = true;
                        set = (List<Disposable>) resources;
                        resources = null;
                    }

                    if (set != null) {
                        List<Throwable> errors = null;
                        // The LinkedList is walked in insertion order, so items are disposed in
                        // the order they were added.
                        for (Disposable item : set) {
                            try {
                                item.dispose();
                            } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                if (errors == null) {
                                    errors = new ArrayList<>();
                                }
                                errors.add(ex);
                            }
                        }

                        if (errors != null) {
                            if (errors.size() == 1) {
                                throw ExceptionHelper.wrapOrThrow(errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
            }
        }
    }
}
