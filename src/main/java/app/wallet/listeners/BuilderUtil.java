/*
 * Returns a new empty StringBuilder, but first throws NullPointerException if the given TextView
 * is null.
 */
package app.wallet.listeners;

import android.widget.TextView;

import java.util.Objects;

public final class BuilderUtil {
    public static StringBuilder newStringBuilder(TextView view) {
        Objects.requireNonNull(view);
        return new StringBuilder();
    }
}
