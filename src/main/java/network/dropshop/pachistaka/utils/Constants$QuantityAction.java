package network.dropshop.pachistaka.utils;

/**
 * Which way a quantity change goes.
 */
public enum Constants$QuantityAction {
    MINUS,
    PLUS
}
