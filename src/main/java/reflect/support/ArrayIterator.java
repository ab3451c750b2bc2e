/*
 * Read-only iterator that walks an array's indices from 0 up to its length.
 */
package reflect.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    public final T[] array;
    public int index;

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public T next() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // index++ ran before the access failed, so this line restores it. With length 2 and
            // index 2, next throws NoSuchElementException and index stays at 2.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
