/*
 * Firebase event handler bound to a data collection checker. Its handle method checks the owner
 * and the event for null, then throws, and does no other work.
 */
package app.callbacks2;

import com.google.firebase.events.Event;

import java.util.Objects;

public final class EventHandler implements com.google.firebase.events.EventHandler {
    public final DataCollectionChecker owner;

    // Always ends in a NullPointerException.
    @Override
    public final void handle(Event event) {
        Objects.requireNonNull(owner);
        Objects.requireNonNull(event);
        Objects.requireNonNull(null);
        throw null;
    }

    public EventHandler(DataCollectionChecker owner) {
        this.owner = owner;
    }

}
