// Stand-in for the MoEngage in-app module's remote repository (campaign meta from MoEngage's
// servers); the tree calls it remote.RemoteRepository. The servers cannot be reached, so there
// are no campaigns.
package remote;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class RemoteRepository {

    public final ApiManager apiManager;

    public RemoteRepository() {
        this(new ApiManager(0));
    }

    public RemoteRepository(ApiManager apiManager) {
        this.apiManager = apiManager;
    }

    public List<JSONObject> fetchCampaignMeta() {
        return Collections.emptyList();
    }
}
