/*
 * Declares an empty class with no fields or methods.
 */
package app.callbacks2;

public class EmptyHolder {
}
