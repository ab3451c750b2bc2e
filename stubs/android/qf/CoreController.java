// Stand-in for the MoEngage SDK's CoreController (the tree calls it qf.CoreController, also
// core. and controller.CoreController). It keeps SDK state on the device only: the local
// repository, the SDK switch and the push token. No MoEngage server is contacted.
package qf;

import app.push2.NotificationText;
import app.richpush.AppContextHelper;
import oe.SdkConfig;
import sf.DelayStrategy;
import vf.CampaignProcessor;

public class CoreController {

    // Whether the SDK may run (stored under "sdk_enabled", default on).
    public static class Status {
        public final boolean enabled;

        public Status(boolean enabled) {
            this.enabled = enabled;
        }
    }

    // Push tokens known to the SDK.
    public static class PushTokens {
        public final String fcmToken;

        public PushTokens(String fcmToken) {
            this.fcmToken = fcmToken;
        }
    }

    // Remote settings of the SDK (stored under "sdk_disabled", default off).
    public static class RemoteConfig {
        public final boolean sdkDisabled;

        public RemoteConfig(boolean sdkDisabled) {
            this.sdkDisabled = sdkDisabled;
        }
    }

    public final DelayStrategy delayStrategy;

    public final AppContextHelper contextHelper;

    public final SdkConfig config;

    public final CampaignProcessor repository;

    public CoreController(DelayStrategy delayStrategy, AppContextHelper contextHelper, SdkConfig config) {
        this.delayStrategy = delayStrategy;
        this.contextHelper = contextHelper;
        this.config = config;
        this.repository = new CampaignProcessor(contextHelper.context);
    }

    public CampaignProcessor getCampaignProcessor() {
        return repository;
    }

    // the same repository, as the RTT module asks for it
    public CampaignProcessor getProcessor() {
        return repository;
    }

    public static class DataTrackingPreference {
        public final boolean isDataTrackingOptedOut;

        public DataTrackingPreference(boolean isDataTrackingOptedOut) {
            this.isDataTrackingOptedOut = isDataTrackingOptedOut;
        }
    }

    public DataTrackingPreference getDataTrackingPreference() {
        return new DataTrackingPreference(Boolean.parseBoolean(repository.getString("data_tracking_opt_out", "false")));
    }

    public Status getStatus() {
        return new Status(Boolean.parseBoolean(repository.getString("sdk_enabled", "true")));
    }

    public RemoteConfig getRemoteConfig() {
        return new RemoteConfig(Boolean.parseBoolean(repository.getString("sdk_disabled", "false")));
    }

    // Identifiers sent with report batches; the device id is the SDK's own.
    public NotificationText getBatchIdentifiers() {
        return new NotificationText(repository.getString("user_attribute_unique_id", null),
                repository.getString("segment_id", null), utils.StringUtils.getDeviceId());
    }

    public PushTokens getPushTokens() {
        return new PushTokens(repository.getString("registration_id", ""));
    }
}
