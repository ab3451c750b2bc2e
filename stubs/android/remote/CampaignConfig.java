// Stand-in for the MoEngage PushAmp module's remote settings (the tree calls it
// remote.CampaignConfig). Not served; the defaults hold.
package remote;

public class CampaignConfig {

    // minimum time between two syncs
    public long syncInterval = 15 * 60 * 1000L;
}
