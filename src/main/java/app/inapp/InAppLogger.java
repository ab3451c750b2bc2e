/*
 * Logs a message with the string form of a ViewDimension appended.
 */
package app.inapp;

import layout.ViewDimension;
import logging.Logger;

public final class InAppLogger {
    public static void log(final String message, final ViewDimension data) {
        Logger.print(message + data);
    }

}
