// Stand-in for the MoEngage SDK's SdkInstance (the configured SDK a module works for, with its
// log tag); the tree calls it sdk.SdkInstance. The SDK is not served.
package sdk;

import oe.SdkConfig;

public class SdkInstance {

    public final String tag;

    public final SdkConfig config;

    public SdkInstance(String tag, SdkConfig config) {
        this.tag = tag;
        this.config = config;
    }
}
