// Stand-in for an SDK-internal relay (unidentified) that hands payloads to their targets. Name as
// the tree uses it.
package relay;

public final class Relay {

    /** Delivers one payload (second argument) to one target (first argument). */
    public interface Binder {
        void bind(Object target, Object payload);
    }

    private Relay() {
    }
}
