// Stand-in for a Firebase In-App Messaging (not served) internal: the stored list of campaign
// impressions. Name as the tree uses it.
package app.callbacks2;

import java.util.ArrayList;
import java.util.List;

public class r0_2 {
    public final List<String> campaignIds = new ArrayList<>();
}
