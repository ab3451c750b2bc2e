/*
 * Groups fourteen collaborators (two string event streams, app state, preferences, adapters,
 * repository, scheduler, data source and trackers) into one holder whose fields are final and set
 * only by its constructor. Two static helpers sit beside the instance data: one builds a minimal
 * config response and one tests whether an event string is the foreground marker.
 */
package app.callbacks2;

import data.DataSource;
import model.LimitConfig;
import prefs.Preferences;
import proto.ConfigResponse;
import publish.PublishFlowable;

public class ConfigBundle {
    public final PublishFlowable<String> primaryEvents;
    public final PublishFlowable<String> secondaryEvents;
    public final AppState appState;
    public final Preferences preferences;
    public final CategoryCardAdapter categoryCardAdapter;
    public final CategoryAdapter categoryAdapter;
    public final Repository repository;
    public final AppComponents appComponents;
    public final Scheduler scheduler;
    public final DataSource dataSource;
    public final StateTracker stateTracker;
    public final LimitConfig limitConfig;
    public final DataCollectionChecker dataCollectionChecker;
    public final BrandAdapter brandAdapter;

    // Response whose timestamp is set to 1.
    public static ConfigResponse createDefault() {
        ConfigResponse.Builder builder = ConfigResponse.newBuilder();
        builder.setTimestamp(1L);
        return builder.build();
    }

    /**
     * The match is exact and case-sensitive: "ON_FOREGROUND" gives true and "on_foreground" gives
     * false. A null argument throws NullPointerException because equals is called on it.
     */
    public static boolean isForeground(String string2) {
        if (string2.equals("ON_FOREGROUND")) {
            return true;
        }
        return false;
    }

    /**
     * Arguments are stored as given, with no null checks. ConfigBundleProvider passes them in this
     * same order, so reordering these parameters means reordering its call too.
     */
    public ConfigBundle(PublishFlowable<String> publishFlowable, PublishFlowable<String> publishFlowable2, AppState appState, Preferences preferences, CategoryCardAdapter categoryCardAdapter, CategoryAdapter categoryAdapter, Repository repository, AppComponents appComponents, Scheduler scheduler, DataSource dataSource, StateTracker stateTracker, LimitConfig limitConfig, DataCollectionChecker dataCollectionChecker, BrandAdapter brandAdapter) {
        this.primaryEvents = publishFlowable;
        this.secondaryEvents = publishFlowable2;
        this.appState = appState;
        this.preferences = preferences;
        this.categoryCardAdapter = categoryCardAdapter;
        this.categoryAdapter = categoryAdapter;
        this.repository = repository;
        this.appComponents = appComponents;
        this.scheduler = scheduler;
        this.dataSource = dataSource;
        this.stateTracker = stateTracker;
        this.limitConfig = limitConfig;
        this.dataCollectionChecker = dataCollectionChecker;
        this.brandAdapter = brandAdapter;
    }
}
