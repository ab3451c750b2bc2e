package inapp;

/**
 * Styleable attributes are read by position, so entries must keep this order.
 */
public final class AttrIds {
    // Styleable attribute ids.
    public static final int[] attrs = new int[] {
            2130969544
    };
}
