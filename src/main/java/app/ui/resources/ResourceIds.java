/*
 * Constant holder whose AttrNames array contains a single int id.
 */
package app.ui.resources;

public final class ResourceIds {

    public static final int[] AttrNames = {
            2130969577
    };
}
