package app.queue;

import java.util.Arrays;

/**
 * A binary min-heap of nodes that track their own position, so that a node can be removed
 * by its index in O(log n).
 */
public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {

    /**
     * Slots 0 to size-1 hold the nodes in heap order. Each parent compares at or below its
     * children at 2i+1 and 2i+2.
     */
    public T[] items;

    /**
     * The number of items in this heap.
     */
    private volatile int _size = 0;

    /**
     * Adds a node in O(log n), where `n` is number of items in this heap.
     */
    @SuppressWarnings("unchecked")
    public final void add(T node) {
        HeapNode task = node;
        task.setHeap(this);
        if (items == null) {
            // The first insertion allocates 4 slots, and later growth doubles the array, for
            // example from 4 to 8 to 16.
            items = (T[]) new HeapNode[4] ;
        } else if (_size >= items.length) {
            items = Arrays.copyOf(items, 2 * _size);
        }
        int i = _size++;
        items[i] = node;
        task.setIndex(i);
        siftUp(i);
    }

    /**
     * Returns `true` if this heap is empty.
     */
    public final boolean isEmpty() {
        return _size == 0;
    }

    /**
     * Removes a node at the specified `index` from this heap, setting `node.heap = null` on it,
     * and returning this node. It adjusts the position of the last node in this heap
     * to maintain computational complexity of O(log n).
     */
    public final T removeAt(int index) {
        T[] items = this.items;
        // The last node fills the gap and is then moved up or down. The parent of slot i is (i -
        // 1) / 2, so slot 5 sits under slot 2.
        _size--;
        if (index < _size) {
            swap(index, _size);
            int j = (index - 1) / 2;
            // Move the node up while it is smaller than its parent
            if (index > 0 && items[index].compareTo(items[j]) < 0) {
                swap(index, j);
                siftUp(j);
            } else {
                // Otherwise sink it down while a child is smaller
                for (;;) {
                    int l = index * 2 + 1;
                    if (l >= _size)
                        break;
                    T[] its = items;
                    int r = l + 1;
                    if (r < _size && its[r].compareTo(its[l]) < 0)
                        l = r;
                    if (items[index].compareTo(its[l]) <= 0)
                        break;
                    swap(index, l);
                    index = l;
                }
            }
        }
        // After the swap, the removed node sits in the old last slot, which is now outside the
        // heap.
        T result = items[_size];
        result.setHeap(null);
        result.setIndex(-1);
        items[_size] = null; // clear the vacated slot
        return result;
    }

    /**
     * Synchronizes on this heap and removes the node at its head, or returns `null` if the heap is empty.
     */
    public final synchronized T poll() {
        // The size check and the removal run as one step under this heap's monitor.
        return _size > 0 ? removeAt(0) : null;
    }

    /**
     * Returns the node at the head of the heap, or `null` if the heap is empty.
     */
    public final T peek() {
        T[] items = this.items;
        // Removal clears each vacated slot, so an emptied heap also yields null here.
        return items == null ? null : items[0];
    }

    public final void siftUp(int i) {
        for (;;) {
            if (i <= 0) break;
            T[] items = this.items;
            int j = (i - 1) / 2;
            if (items[j].compareTo(items[i]) <= 0) break;
            swap(i, j);
            i = j;
        }
    }

    public final void swap(int i, int j) {
        T[] items = this.items;
        T xi = items[j];
        T xj = items[i];
        items[i] = xi;
        items[j] = xj;
        // Both nodes get their new slots, so getIndex keeps matching the array.
        xi.setIndex(i);
        xj.setIndex(j);
    }
}
