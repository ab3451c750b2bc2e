// Stand-in for a Firebase In-App Messaging (not served) internal: maps campaign protos to
// messages. Name as the tree uses it; nothing is called on it.
package campaign;

public class ProtoMapper {
}
