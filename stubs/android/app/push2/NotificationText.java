// Stand-in for the MoEngage SDK's report batch identifiers (user id, segment id, device unique
// id); the tree calls it app.push2.NotificationText. Not served.
package app.push2;

public class NotificationText {

    public final String userId;

    public final String segmentId;

    public final String uniqueId;

    public NotificationText(String userId, String segmentId, String uniqueId) {
        this.userId = userId;
        this.segmentId = segmentId;
        this.uniqueId = uniqueId;
    }
}
