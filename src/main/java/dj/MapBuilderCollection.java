package dj;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableCollection;

import org.jetbrains.annotations.NotNull;

/**
 * A view over the builder: clear and removals change the builder itself, while add and addAll
 * always throw.
 */
public final class MapBuilderCollection extends AbstractCollection<Object> implements KMutableCollection {
    @NotNull
    public final MapBuilder builder;

    public MapBuilderCollection(@NotNull MapBuilder builder) {
        this.builder = builder;
    }

    public final int size() {
        return this.builder.size();
    }

    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(@NotNull Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    public void clear() {
        this.builder.clear();
    }

    public boolean contains(Object element) {
        // Present when any mapping holds an equal value.
        return this.builder.containsValue(element);
    }

    public boolean isEmpty() {
        return this.builder.isEmpty();
    }

    public boolean remove(Object element) {
        MapBuilder builder = this.builder;
        // The builder's own values view checks it is mutable first. Only the single index found is
        // removed, so one call drops at most one matching element.
        boolean retval = builder.values().remove(element);
        return retval;
    }

    public boolean removeAll(@NotNull Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The mutability check runs first, even when elements is empty.
        return this.builder.values().removeAll(elements);
    }

    public boolean retainAll(@NotNull Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return this.builder.values().retainAll(elements);
    }

    @NotNull
    public Iterator iterator() {
        MapBuilder builder = this.builder;
        Objects.requireNonNull(builder);
        return builder.values().iterator();
    }
}
