/*
 * Keeps a HashMap from key to node on top of the linked list. Lookups, presence checks and
 * removals find a node by hash instead of walking the list, while the list still keeps insertion
 * order.
 */
package collections2;

import java.util.HashMap;

public class IndexedLinkedMap<K, V> extends LinkedIterableMap<K, V> {

    public HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public V putIfAbsent(K key, V v) {
        Node<K, V> existing = index.get(key);
        if (existing != null) {
            return existing.value;
        }
        // The index entry is added only after the node is appended, so the map and the list stay
        // the same size.
        Node<K, V> add = addNode(key, v);
        index.put(key, add);
        return null;
    }

    @Override
    public Node<K, V> findNode(K k) {
        return index.get(k);
    }

    public boolean contains(K k) {
        return index.containsKey(k);
    }

    @Override
    public V remove(K k) {
        V v = super.remove(k);
        index.remove(k);
        return v;
    }
}
