// Stand-in for a MoEngage SDK-internal provider of SDK state (the core repository, the SDK switch,
// the last message sync time and feature flags); the tree calls it xg.ConfigProvider. Not served.
package xg;

import jf.FeatureFlags;
import vf.CampaignProcessor;

public interface ConfigProvider {

    CampaignProcessor getCampaignProcessor();

    boolean isEnabled();

    long getLastMessageSync();

    void setLastMessageSync(long time);

    void clearLastMessageSync();

    FeatureFlags getFeatureFlags();

    long getFeatureLimit();
}
