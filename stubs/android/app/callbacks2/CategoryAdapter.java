// Stand-in for a Firebase In-App Messaging (not served) internal collaborator of the message
// stream. Name as the tree uses it; nothing is called on it.
package app.callbacks2;

public class CategoryAdapter {
}
