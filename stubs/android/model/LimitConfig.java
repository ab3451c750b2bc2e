// Stand-in for a Firebase In-App Messaging (not served) internal: the impression rate limit given
// to the message stream. Name as the tree uses it; nothing is called on it.
package model;

public class LimitConfig {
}
