/*
 * Extends Queue with elementAt, which maps an index to an int.
 */
package collections.queue;

public interface IndexedCollection<T> extends Queue<T> {

    int elementAt(int index);
}
