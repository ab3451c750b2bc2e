/*
 * Keeps one shared instance holding a campaign, its id, an orientation that starts at -1 and a
 * refresh flag. The static getInstance delegates to the nested holder, which creates the instance
 * lazily under a lock on the class.
 */
package app.inapp;

public final class ConfigurationChangeHandler
 {
    public final String logTag = "InApp_5.2.0_ConfigurationChangeHandler";
    public gg.d_2 campaign;
    public String campaignId;
    public static volatile ConfigurationChangeHandler instance;
    public int orientation = -1;
    public boolean needsRefresh;

    public static final class InstanceHolder {
        public static final ConfigurationChangeHandler getInstance() {
            ConfigurationChangeHandler configurationChangeHandler = instance;
            if (configurationChangeHandler == null) {
                synchronized (ConfigurationChangeHandler.class) {
                    // Re-reading the volatile field inside the lock means a thread that lost the
                    // race reuses the instance the winner created.
                    configurationChangeHandler = instance;
                    if (configurationChangeHandler == null) {
                        configurationChangeHandler = new ConfigurationChangeHandler();
                    }
                    instance = configurationChangeHandler;
                }
            }
            return configurationChangeHandler;
        }
    }

    public static final ConfigurationChangeHandler getInstance() {
        return InstanceHolder.getInstance();
    }
}
