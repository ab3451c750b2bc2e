// Stand-in for the MoEngage SDK's internal SdkConfig (the settings the app initialised the SDK
// with: app id and per-module switches). The tree calls it oe.SdkConfig, config.SdkConfig and
// sdk.SdkConfig; the SDK is not served. One process-wide instance.
package oe;

import config.AppConfig;

public class SdkConfig {

    // Switch and retry count of one SDK module.
    public static class ModuleConfig {
        public boolean isEnabled;
        public int retryCount;

        public ModuleConfig(boolean isEnabled, int retryCount) {
            this.isEnabled = isEnabled;
            this.retryCount = retryCount;
        }
    }

    // Remote settings; appConfig holds a config.AppConfig.
    public static class Settings {
        public Object appConfig = new AppConfig();
    }

    private static SdkConfig instance;

    public String appId = "";

    public final ModuleConfig pushConfig = new ModuleConfig(true, 3);

    public final ModuleConfig gaidConfig = new ModuleConfig(false, 0);

    public final ModuleConfig geofenceConfig = new ModuleConfig(false, 0);

    public final Settings settings = new Settings();

    // h: the in-app module's switch
    public final ModuleConfig h = new ModuleConfig(true, 0);

    public static SdkConfig getConfig() {
        synchronized (SdkConfig.class) {
            if (instance == null) {
                instance = new SdkConfig();
            }
            return instance;
        }
    }

    public static SdkConfig get() {
        return getConfig();
    }

    public static SdkConfig getInstance() {
        return getConfig();
    }
}
