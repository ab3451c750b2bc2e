// Stand-in for a Firebase In-App Messaging (not served) internal: the module that holds the
// programmatic contextual triggers feeding the trigger stream. Name as the tree uses it.
package nc;

public class n_2 {
    public final Object a;

    public n_2(Object triggers) {
        this.a = triggers;
    }
}
