/*
 * Empty type. Both direction constructors take it as their last parameter and never read it.
 */
package app.billdetails.observers;

public class NavArgsMarker {
}
