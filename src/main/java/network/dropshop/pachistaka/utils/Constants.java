/*
 * Groups app-wide constants, here one two-value quantity action enum.
 */
package network.dropshop.pachistaka.utils;

/**
 * App-wide constants.
 */
public final class Constants {

    /**
     * Private, so no code outside this class can make instances.
     */
    private Constants() {
    }

    public enum QuantityAction {
        MINUS,
        PLUS
    }
}
