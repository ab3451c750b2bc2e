// Stand-in for the MoEngage SDK's remote feature flags (the tree calls it jf.FeatureFlags). The
// SDK is not served, so the defaults hold: stats on, no feature limit.
package jf;

import java.util.HashSet;
import java.util.Set;

public class FeatureFlags {

    public boolean statsEnabled = true;

    // SDK and in-app module switches
    public boolean enabled = true;
    public boolean inAppEnabled = true;
    public boolean isEnabled = true;
    public boolean isGeofenceEnabled = false;

    // 0: no limit
    public long featureLimit = 0L;

    // events that may show an in-app when tracked
    public Set<String> triggerEvents = new HashSet<>();

    // a session ends after this long without interaction (ms)
    public long sessionInactiveTime = 30 * 60 * 1000L;

    // events still tracked when the user opted out of data tracking, and events never tracked
    public Set<String> gdprWhitelistEvents = new HashSet<>();
    public Set<String> blackListEvents = new HashSet<>();

    // cached events that trigger a flush
    public int batchSize = 30;
}
