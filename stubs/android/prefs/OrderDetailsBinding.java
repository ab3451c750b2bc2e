// Stand-in for the Cashfree PG SDK 1.x (not served) preference singleton (not a view binding,
// whatever the tree's name says): DEFAULT holds the store.
package prefs;

public enum OrderDetailsBinding {
    DEFAULT;

    public final Object store = new KeyValueStore();
}
