// Stand-in for the MoEngage SDK's remote feature flags (the tree calls it jf.FeatureFlags). The
// SDK is not served, so the defaults hold: stats on, no feature limit.
package jf;

public class FeatureFlags {

    public boolean statsEnabled = true;

    // SDK and in-app module switches
    public boolean enabled = true;
    public boolean inAppEnabled = true;
    public boolean isEnabled = true;
    public boolean isGeofenceEnabled = false;

    // 0: no limit
    public long featureLimit = 0L;
}
