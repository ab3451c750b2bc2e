/*
 * Kotlin Function type that also reports a size as an int.
 */
package reflect.support;

import kotlin.Function;

public interface SizedCollection<R> extends Function<R> {

    int size();

}
