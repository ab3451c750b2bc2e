// Stand-in for the MoEngage push module's payload parser (the tree calls it
// parser.NotificationParser). Not served. Parsing is the tree's own notification.NotificationData.
package parser;

import android.content.Context;
import android.os.Bundle;

import notification.NotificationData;

public class NotificationParser {

    public NotificationData parse(Context context, Bundle payload) {
        return new NotificationData(payload);
    }
}
