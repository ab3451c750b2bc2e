/*
 * Declares an empty class with no members, so it offers no navigation actions.
 */
package app.ui.listeners;

public class ViewAllBrandsFragmentDirections {
}
