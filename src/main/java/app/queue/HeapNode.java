package app.queue;

/**
 * Implementations must keep getIndex equal to the node's slot in the heap's items array.
 * BinaryHeap.swap rewrites the index, and removeAt sets it to -1.
 */
public interface HeapNode {
    /**
     * Returns the index of this node in its heap's `items` array.
     */
    int getIndex();

    /**
     * Sets the index of this node in its heap's `items` array.
     * The `index` is updated during heap rebalancing.
     * @param index index in the heap.
     */
    void setIndex(int index);

    /**
     * Returns the heap that this node is attached to.
     * @return heap instance containing this node; `null` if the node is not attached to a heap.
     */
    BinaryHeap<?> getHeap();

    /**
     * Sets the heap that this node is attached to.
     * @param heap the heap containing this node; `null` when it is removed.
     */
    void setHeap(BinaryHeap<?> heap);
}
