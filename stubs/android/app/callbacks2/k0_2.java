// Stand-in for a Firebase In-App Messaging (not served) internal callback type the tree's
// CallbackRouter declares. Name as the tree uses it; nothing is called on it.
package app.callbacks2;

public class k0_2 {
    public interface b_2 {
    }
}
