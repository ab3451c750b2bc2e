/*
 * Pairs a coroutine context with two arrays of the given length, one for values and one for
 * ThreadContextElement handlers, plus a mutable count that starts at zero.
 */
package app.queue;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class TaskSlot {
    public TaskSlot(CoroutineContext source, int count) {
        this.source = source;
        this.values = new Object[count];
        this.handlers = new ThreadContextElement[count];
    }

    public final CoroutineContext source;

    public final Object[] values;

    public final ThreadContextElement[] handlers;

    public int count;
}
