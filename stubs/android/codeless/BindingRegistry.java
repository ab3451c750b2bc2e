// Stand-in for a facebook-core codeless internal (unidentified; the served SDK has no public
// type of this shape): the registry whose observers pair a callback with an event name. Only the
// observer type the tree implements.
package codeless;

public final class BindingRegistry {

    /** Marks an object that watches for an event's bindings. */
    public interface Observer {
    }

    private BindingRegistry() {
    }
}
