/*
 * Keeps entries in a doubly linked list in insertion order and finds keys by walking that list.
 * Iterators can keep going while entries are removed. Each iterator made by iterator or
 * forwardIterator is registered as a removal listener. Before unlinking a node, remove tells every
 * listener still registered, so each one can step off that node. Entries are immutable Node
 * objects that also serve as Map.Entry values.
 */
package collections2;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    public Node<K, V> tail;
    public int size = 0;
    /**
     * Weak keys let iterators that are no longer referenced drop out without being unregistered;
     * only the keys are ever read.
     */
    public WeakHashMap<NodeRemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();

    /**
     * Starts at head and compares with equals, so the first node with an equal key wins; a node
     * with a null key throws when it is reached.
     */
    public LinkedIterableMap.Node<K, V> findNode(K key) {
        Node<K, V> current = head;
        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            }
            current = current.next;
        }
        return null;
    }
    public LinkedIterableMap<K, V>.SafeForwardIterator forwardIterator()
    {
        SafeForwardIterator safeForwardIterator = new SafeForwardIterator();
        this.listeners.put(safeForwardIterator, Boolean.valueOf(false));
        return safeForwardIterator;
    }

    /**
     * Appends without checking for the key, so putIfAbsent is what keeps keys unique. A null tail
     * marks an empty list, and the first node becomes both head and tail.
     */
    public Node<K, V> addNode(K key, V v) {
        Node<K, V> node = new Node<>(key, v);
        size++;
        if (tail == null) {
            this.head = node;
        }
        else {
            this.tail.next = node;
            node.prev = tail;
        }
        tail = node;
        return node;
    }

    public V putIfAbsent(K key, V v) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        addNode(key, v);
        return null;
    }

    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        // Listeners are told before unlinking because they step off the node through its prev and
        // next links, which must still be in place.
        size -= 1;
        if (!this.listeners.isEmpty()) {
            Iterator it = this.listeners.keySet().iterator();
            while (it.hasNext())
            {
                LinkedIterableMap.NodeRemovalListener nodeRemovalListener = (LinkedIterableMap.NodeRemovalListener)it.next();
                nodeRemovalListener.onNodeRemoved(node);
            }
        }
        // For example, removing B from A, B, C sets A.next to C and C.prev to A. Removing the head
        // or the tail moves head or tail to the neighbour instead.
        Node<K, V> left = node.prev;
        Node<K, V> right = node.next;
        if (left != null) {
            left.next = right;
        } else {
            this.head = right;
        }
        if (node.next != null) {
            node.next.prev = left;
        } else {
            this.tail = left;
        }
        // Clearing the links stops a removed node from pointing back into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }
    /**
     * Writes entries as key=value separated by ", " and ends the output with "]".
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("");
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            sb.append(((Map.Entry)iterator.next()).toString());
            if (iterator.hasNext())
            {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }

    /**
     * Equal when the sizes match and the entries, taken in order, are pairwise equal, so a=1, b=2
     * differs from b=2, a=1.
     */
    @Override
    public boolean equals(Object paramObject)
    {
        if (paramObject != this)
        {
            if (!(paramObject instanceof LinkedIterableMap))
            {
                return false;
            }
            LinkedIterableMap linkedIterableMap = (LinkedIterableMap)paramObject;
            if (this.size != linkedIterableMap.size)
            {
                return false;
            }
            Iterator iterator1 = iterator();
            Iterator iterator2 = linkedIterableMap.iterator();
            while (iterator1.hasNext())
            {
                if (iterator2.hasNext())
                {
                    Map.Entry entry1 = (Map.Entry)iterator1.next();
                    Map.Entry entry2 = (Map.Entry)iterator2.next();
                    if ((entry1 != null) || (entry2 != null)){
                        if (entry1 != null){
                            if (!entry1.equals(entry2)) {
                                return false;
                            }
                        }
                        else{
                            return false;
                        }
                    }
                }
                else {
                    return false;
                }
            }
            return !iterator2.hasNext();
        }
        return true;
    }

    /**
     * Sums entry hashes, which ignores order; maps that are equal still get equal hashes.
     */
    @Override
    public int hashCode()
    {
        Iterator iterator = iterator();
        int i = 0;
        while (iterator.hasNext()){
            i += ((Map.Entry)iterator.next()).hashCode();
        }
        return i;
    }

    /**
     * The iterator is bounded by the head and tail at the time it is made, so entries appended
     * later are not visited.
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(head, tail);
        listeners.put(ascendingIterator, false);
        return ascendingIterator;
    }

    /**
     * Key and value are final; a null key or value makes equals and hashCode throw.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }
        @Override
        public K getKey() {
            return key;
        }
        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Walks from next to end, including end, in the direction that the subclass's advance methods
     * choose.
     */
    public abstract static class LinkedIterator<K, V> implements Iterator, NodeRemovalListener<K, V> {
        public Node<K, V> end;
        public Node<K, V> next;

        @Override
        public boolean hasNext() {
            return next != null;
        }

        public LinkedIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            this.next = start;
        }

        public abstract Node<K, V> advanceStart(Node<K, V> node);

        public abstract Node<K, V> advanceEnd(Node<K, V> node);

        // Moves the iterator's bounds off a node that is being removed so iteration can go on.
        @Override
        public void onNodeRemoved(Node<K, V> node) {
            Node next = null;
            // When the only node left in range is removed, both bounds are cleared so hasNext
            // turns false.
            if (this.end == node && node == this.next) {
                this.next = null;
                this.end = null;
            }

            // A removed end moves one step back toward the start, shrinking the range.
            if (this.end == node) {
                this.end = this.advanceEnd(this.end);
            }

            // A removed next node is replaced by its successor, or iteration ends. For example,
            // with next B and end C in A, B, C, removing B sets next to C.
            if (this.next == node) {
                this.next = this.next != this.end && this.end != null ? this.advanceStart(this.next) : next;
            }

        }

        @Override
        public Object next() {
            Node<K, V> result = this.next;
            // Returns the current node and steps forward; after the end node is returned, next
            // becomes null.
            this.next = this.next != this.end && this.end != null ? this.advanceStart(this.next) : null;
            return result;
        }
    }
    public static class AscendingIterator<K, V> extends LinkedIterator<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> advanceStart(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> advanceEnd(Node<K, V> node) {
            return node.prev;
        }
    }
    /**
     * Steps through prev links, so its start should lie after its end in list order.
     */
    public static class DescendingIterator<K, V> extends LinkedIterator<K, V> {
        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> advanceStart(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> advanceEnd(Node<K, V> node) {
            return node.next;
        }
    }
    /**
     * Follows live links from head at every step instead of fixed bounds, so nodes appended during
     * iteration are visited.
     */
    public class SafeForwardIterator implements Iterator, NodeRemovalListener<K, V>
    {
        public Node<K, V> current;
        public boolean atStart = true;

        @Override
        public Object next()
        {
            if (this.atStart)
            {
                this.atStart = false;
                this.current = LinkedIterableMap.this.head;
            }
            else
            {
                this.current = this.current != null ? this.current.next : null;
            }
            return this.current;
        }
        /**
         * Steps back to the removed node's predecessor, which is still linked at this point. For
         * example, with current B in A, B, C, removing B sets current to A, and the next call
         * returns C. With no predecessor, the iterator restarts from head.
         */
        public void onNodeRemoved(LinkedIterableMap.Node<K, V> node)
        {
            if (node == this.current)
            {
                this.current = this.current.prev;
                this.atStart = (this.current == null);
            }
        }
        public boolean hasNext()
        {
            if (this.atStart) {
                return LinkedIterableMap.this.head != null;
            }
            // Looks at current.next at call time, so a node appended after the current one makes
            // this true again.
            return (this.current != null) && (this.current.next != null);
        }

    }

}
