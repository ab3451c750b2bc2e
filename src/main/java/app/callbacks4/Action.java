/*
 * Single-method callback type whose execute takes no arguments and returns nothing.
 */
package app.callbacks4;

public interface Action {
    void execute();
}
