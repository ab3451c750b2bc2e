// Stand-in for the MoEngage SDK's holder of the current feature flags (the tree calls it
// jf.FeatureFlagsHolder, also config. and features.FeatureFlagsHolder). Not served.
package jf;

public final class FeatureFlagsHolder {

    public static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();

    public static FeatureFlags flags = new FeatureFlags();

    private FeatureFlagsHolder() {}
}
