/*
 * Generic interface that exposes a single value through getValue.
 */
package app.version;

public interface ValueHolder<T> {

    T getValue();
}
