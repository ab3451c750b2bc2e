// Stand-in for the MoEngage in-app module's per-campaign delivery stats (timestamps by reason);
// the tree calls it model.CampaignStats. Not served.
package model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampaignStats {

    public final Map<String, List<String>> reasons = new HashMap<>();
}
