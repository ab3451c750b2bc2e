package dj;

import cj.BaseMutableSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

import app.richpush.RichPushParser;

/**
 * Mode 0 views the entries of the builder, any other mode its keys.
 */
public final class MapBuilderView extends BaseMutableSet {
    /**
     * 0 selects the entry view; every other value behaves as the key view.
     */
    public final int mode;
    public final MapBuilder builder;

    public MapBuilderView(MapBuilder builder, int mode) {
        super();
        this.mode = mode;
        this.builder = builder;
    }

    @Override
    public int getSize() {
        // There is one entry and one key per mapping, so both modes report the same count.
        switch (this.mode) {
            case 0:
                return this.builder.y;
            default:
                return this.builder.y;
        }
    }

    public boolean add(Object element) {
        switch (this.mode) {
            case 0:
                // In mode 0 a non-entry argument fails the cast with ClassCastException before the
                // UnsupportedOperationException is reached.
                RichPushParser.requireNotNullParameter((Map.Entry) element,
                        "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean addAll(Collection elements) {
        switch (this.mode) {
            case 0:
                RichPushParser.requireNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
            default:
                RichPushParser.requireNotNullParameter(elements, "elements");
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Clearing either view empties the whole builder.
     */
    public void clear() {
        switch (this.mode) {
            case 0:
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
                // In mode 0 a null or non-entry argument gives false instead of throwing.
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    RichPushParser.requireNotNullParameter(entry, "element");
                    result = this.builder.f(entry);
                }
                return result;
            default:
                // Any index of zero or more counts as present.
                return this.builder.h(element) >= 0 ? true : result;
        }
    }

    public boolean containsAll(Collection elements) {
        switch (this.mode) {
            case 0:
                RichPushParser.requireNotNullParameter(elements, "elements");
                return this.builder.e(elements);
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

    public Iterator iterator() {
        switch (this.mode) {
            case 0: {
                MapBuilder builder = this.builder;
                Objects.requireNonNull(builder);
                return new MapBuilder.a_2<>(builder);
            }
            default: {
                MapBuilder builder = this.builder;
                Objects.requireNonNull(builder);
                return new MapBuilder.d_2<>(builder);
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
                    RichPushParser.requireNotNullParameter(entry, "element");
                    MapBuilder builder = this.builder;
                    Objects.requireNonNull(builder);
                    // builder.c() runs before the lookup, so it runs even when nothing ends up
                    // removed.
                    builder.c();
                    int index = builder.h(entry.getKey());
                    if (index >= 0) {
                        Object[] values = builder.s;
                        RichPushParser.requireNotNull(values);
                        // The entry is removed only if its key is found and the value at that same
                        // index equals the entry's value. A matching key with another value leaves
                        // the builder unchanged and returns false.
                        if (RichPushParser.equalsNullable(values[index], entry.getValue())) {
                            builder.m(index);
                            result = true;
                        }
                    }
                }
                return result;
            default:
                return this.builder.l(element) >= 0 ? true : result;
        }
    }

    public boolean removeAll(Collection elements) {

        switch (this.mode) {
            case 0:
                RichPushParser.requireNotNullParameter(elements, "elements");
                // builder.c() runs before the bulk removal, even when elements is empty.
                this.builder.c();
                return super.removeAll(elements);
            default:
                RichPushParser.requireNotNullParameter(elements, "elements");
                this.builder.c();
                return super.removeAll(elements);
        }
    }

    public boolean retainAll(Collection elements) {

        switch (this.mode) {
            case 0:
                RichPushParser.requireNotNullParameter(elements, "elements");
                this.builder.c();
                return super.retainAll(elements);
            default:
                RichPushParser.requireNotNullParameter(elements, "elements");
                this.builder.c();
                return super.retainAll(elements);
        }
    }
}
