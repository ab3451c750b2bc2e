/*
 * Abstract pairing of a name with its settings, supplied by subclasses.
 */
package app.callbacks2;

import model.Settings;

public abstract class Descriptor {
    public abstract String getName();

    public abstract Settings getSettings();
}
