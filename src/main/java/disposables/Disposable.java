/*
 * A resource that can be released by calling dispose.
 */
package disposables;

public interface Disposable {
    void dispose();
}
