/*
 * A link in a chain, where next returns the following link.
 */
package reflection;

public interface Chained {
    Chained next();
}
