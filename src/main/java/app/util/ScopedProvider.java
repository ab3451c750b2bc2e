/*
 * Memoising provider. The first get calls the wrapped provider once under a lock, caches the
 * result and drops the delegate, while later gets read the volatile cache without locking.
 * UNINITIALIZED marks an empty cache, so a null result is cached as well.
 */
package app.util;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object value = UNINITIALIZED;

  public ScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // provider only returns T by contract
  @Override
  public T get() {
    Object result = value;
    // Double-checked: the unlocked read serves the common case, and the read under the lock stops
    // two threads from both calling the delegate.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // A reentrant call on the same thread may already have stored a value. The outer result
          // must then be that same object, or this throws.
          checkCircularResult(value, result);
          value = result;
          // The delegate is never needed again; drop it so it can be collected.
          provider = null;
        }
      }
    }
    return (T) result;
  }

  public static Object checkCircularResult(Object result, Object provided) {
    boolean wasCircularResult = result != UNINITIALIZED;
    if (wasCircularResult && provided != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively "
              + "returning different results: "
              + result
              + " & "
              + provided
              + ". "
              + "This is likely due to a circular dependency.");
    } else {
      return provided;
    }
  }
}
