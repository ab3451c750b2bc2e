package dj;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

import mj.MutableCollectionMarker;

import org.jetbrains.annotations.NotNull;

import app.richpush.RichPushParser;

/**
 * A view over the builder: clear and removals change the builder itself, while add and addAll
 * always throw.
 */
public final class MapBuilderCollection extends AbstractCollection<Object> implements MutableCollectionMarker {
    @NotNull
    public final MapBuilder builder;

    public MapBuilderCollection(@NotNull MapBuilder builder) {
        this.builder = builder;
    }

    public final int size() {
        return this.builder.y;
    }

    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(@NotNull Collection elements) {
        RichPushParser.requireNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    public void clear() {
        this.builder.clear();
    }

    public boolean contains(Object element) {
        // Any index of zero or more counts as present.
        return this.builder.i(element) >= 0;
    }

    public boolean isEmpty() {
        return this.builder.isEmpty();
    }

    public boolean remove(Object element) {
        MapBuilder builder = this.builder;
        builder.c();
        // Only the single index returned is removed, so one call drops at most one matching
        // element.
        int index = builder.i(element);
        boolean retval = false;
        if (index >= 0) {
            builder.m(index);
            retval = true;
        }
        return retval;
    }

    public boolean removeAll(@NotNull Collection elements) {
        RichPushParser.requireNotNullParameter(elements, "elements");
        // builder.c() runs first, even when elements is empty.
        this.builder.c();
        return super.removeAll(elements);
    }

    public boolean retainAll(@NotNull Collection elements) {
        RichPushParser.requireNotNullParameter(elements, "elements");
        this.builder.c();
        return super.retainAll(elements);
    }

    @NotNull
    public Iterator iterator() {
        MapBuilder builder = this.builder;
        Objects.requireNonNull(builder);
        return new MapBuilder.e_2<>(builder);
    }
}
