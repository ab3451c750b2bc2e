/*
 * Presents a Kotlin MapBuilder as a mutable Set of either its entries or its keys, forwarding each
 * call to the builder or to its entrySet or keySet. Additions always throw, while clear, remove,
 * removeAll, retainAll and iterator removals act on the builder itself. Size, emptiness and clear
 * behave the same in both modes, since a map holds one entry per key.
 */
package dj;

import kotlin.collections.AbstractMutableSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 views the entries of the builder, any other mode its keys.
 */
public final class MapBuilderView extends AbstractMutableSet {
    /**
     * Any value other than 0 selects the key view; no other value is special.
     */
    public final int mode;
    public final MapBuilder builder;

    public MapBuilderView(MapBuilder builder, int mode) {
        super();
        this.mode = mode;
        this.builder = builder;
    }

    /**
     * Both branches return the builder's size, since each key has exactly one entry; three
     * mappings give 3 in either mode.
     */
    @Override
    public int getSize() {
        switch (this.mode) {
            case 0:
                return this.builder.size();
            default:
                return this.builder.size();
        }
    }

    public boolean add(Object element) {
        switch (this.mode) {
            case 0:
                // A non-entry argument fails this cast with ClassCastException and null fails the
                // check, so neither reaches the UnsupportedOperationException.
                Intrinsics.checkNotNullParameter((Map.Entry) element,
                        "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean addAll(Collection elements) {
        switch (this.mode) {
            case 0:
                // A null collection fails the check before the unsupported-operation throw, in
                // both modes.
                Intrinsics.checkNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
        }
    }

    public void clear() {
        switch (this.mode) {
            case 0:
                // Clearing either view empties the whole builder, keys and values alike.
                this.builder.clear();
                return;
            default:
                this.builder.clear();
                return;
        }
    }

    public boolean contains(Object element) {
        int mode = this.mode;
        boolean result = false;
        switch (mode) {
            case 0:
                // Anything that is not a Map.Entry, null included, gives false without consulting
                // the builder.
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    Intrinsics.checkNotNullParameter(entry, "element");
                    // The entry view matches both key and value, so an entry whose key exists with
                    // another value is not contained.
                    result = this.builder.entrySet().contains(entry);
                }
                return result;
            default:
                // Present when the builder holds the key.
                return this.builder.containsKey(element) ? true : result;
        }
    }

    public boolean containsAll(Collection elements) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(elements, "elements");
                // Mode 0 hands the whole collection to the entry view. Key mode uses the inherited
                // loop, which calls contains, and so containsKey, once per element.
                return this.builder.entrySet().containsAll(elements);
            default:
                return super.containsAll(elements);
        }
    }

    public boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return this.builder.isEmpty();
            default:
                return this.builder.isEmpty();
        }
    }

    /**
     * Iterators come from the builder's own views, so removing through them changes the builder.
     */
    public Iterator iterator() {
        switch (this.mode) {
            case 0: {
                MapBuilder builder = this.builder;
                Objects.requireNonNull(builder);
                return builder.entrySet().iterator();
            }
            default: {
                MapBuilder builder = this.builder;
                Objects.requireNonNull(builder);
                return builder.keySet().iterator();
            }
        }
    }

    public boolean remove(Object element) {
        int mode = this.mode;
        boolean result = false;
        switch (mode) {
            case 0:
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    Intrinsics.checkNotNullParameter(entry, "element");
                    MapBuilder builder = this.builder;
                    Objects.requireNonNull(builder);
                    // The builder's own entry view checks it is mutable before the lookup, so the
                    // check runs even when nothing ends up removed.
                    // The entry is removed only if its key is found and the value at that same
                    // index equals the entry's value. A matching key with another value leaves
                    // the builder unchanged and returns false.
                    result = builder.entrySet().remove(entry);
                }
                return result;
            default:
                // Removes the whole mapping for that key, value included; result stays false, so
                // the return is just the keySet answer.
                return this.builder.keySet().remove(element) ? true : result;
        }
    }

    public boolean removeAll(Collection elements) {

        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(elements, "elements");
                // The mutability check runs before the bulk removal, even when elements is empty.
                return this.builder.entrySet().removeAll(elements);
            default:
                Intrinsics.checkNotNullParameter(elements, "elements");
                // Removes every mapping whose key is in elements.
                return this.builder.keySet().removeAll(elements);
        }
    }

    public boolean retainAll(Collection elements) {

        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(elements, "elements");
                // Keeps only entries equal to some element, so a mapping survives only when both
                // its key and its value match.
                return this.builder.entrySet().retainAll(elements);
            default:
                Intrinsics.checkNotNullParameter(elements, "elements");
                // Keeps only mappings whose key is in elements.
                return this.builder.keySet().retainAll(elements);
        }
    }
}
