// Stand-in for the settings value an app/callbacks2 Descriptor hands out (SDK internal, not
// served). Name as the tree uses it; nothing is called on it.
package model;

public class Settings {
}
