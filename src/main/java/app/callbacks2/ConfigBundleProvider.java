/*
 * Builds a new ConfigBundle on each get call by taking one value from each of fourteen injected
 * providers and passing them, in constructor order, to the bundle. The class implements the raw
 * Provider type, so get returns Object and callers cast the result to ConfigBundle. Whether each
 * dependency is fresh or shared depends on the providers passed in, not on this class.
 */
package app.callbacks2;

import data.DataSource;
import javax.inject.Provider;
import model.LimitConfig;
import prefs.Preferences;
import publish.PublishFlowable;

public final class ConfigBundleProvider
implements Provider {
    /**
     * Both event providers have the same generic type, so swapping the first two constructor
     * arguments still compiles but exchanges the primary and secondary streams in every bundle.
     */
    public final Provider<PublishFlowable<String>> primaryEventsProvider;
    public final Provider<PublishFlowable<String>> secondaryEventsProvider;
    public final Provider<AppState> appStateProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<CategoryCardAdapter> categoryCardAdapterProvider;
    public final Provider<CategoryAdapter> categoryAdapterProvider;
    public final Provider<Repository> repositoryProvider;
    public final Provider<AppComponents> appComponentsProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<DataSource> dataSourceProvider;
    public final Provider<StateTracker> stateTrackerProvider;
    public final Provider<LimitConfig> limitConfigProvider;
    public final Provider<DataCollectionChecker> dataCollectionCheckerProvider;
    public final Provider<BrandAdapter> brandAdapterProvider;

    /**
     * Each provider is called once per get, in field order. If any provider throws, get throws too
     * and no bundle is built.
     */
    @Override
    public Object get() {
        // These generic casts are unchecked, so a provider yielding a flowable of another element
        // type is not caught here and fails only where the values are used.
        PublishFlowable<String> publishFlowable = (PublishFlowable<String>)this.primaryEventsProvider.get();
        PublishFlowable<String> publishFlowable2 = (PublishFlowable<String>)this.secondaryEventsProvider.get();
        AppState appState = (AppState)this.appStateProvider.get();
        Preferences preferences = (Preferences)this.preferencesProvider.get();
        CategoryCardAdapter categoryCardAdapter = (CategoryCardAdapter)this.categoryCardAdapterProvider.get();
        CategoryAdapter categoryAdapter = (CategoryAdapter)this.categoryAdapterProvider.get();
        Repository repository = (Repository)this.repositoryProvider.get();
        AppComponents appComponents = (AppComponents)this.appComponentsProvider.get();
        Scheduler scheduler = (Scheduler)this.schedulerProvider.get();
        DataSource dataSource = (DataSource)this.dataSourceProvider.get();
        StateTracker stateTracker = (StateTracker)this.stateTrackerProvider.get();
        LimitConfig limitConfig = (LimitConfig)this.limitConfigProvider.get();
        DataCollectionChecker dataCollectionChecker = (DataCollectionChecker)this.dataCollectionCheckerProvider.get();
        BrandAdapter brandAdapter = (BrandAdapter)this.brandAdapterProvider.get();
        // Argument order mirrors ConfigBundle's constructor one for one. The bundle is returned as
        // Object to satisfy the raw Provider signature.
        ConfigBundle configBundle = new ConfigBundle(publishFlowable, publishFlowable2, appState, preferences, categoryCardAdapter, categoryAdapter, repository, appComponents, scheduler, dataSource, stateTracker, limitConfig, dataCollectionChecker, brandAdapter);
        return configBundle;
    }

    /**
     * Only stores the providers. None is called until get, so constructing this class creates no
     * dependencies.
     */
    public ConfigBundleProvider(Provider<PublishFlowable<String>> primaryEventsProvider, Provider<PublishFlowable<String>> secondaryEventsProvider, Provider<AppState> appStateProvider, Provider<Preferences> preferencesProvider, Provider<CategoryCardAdapter> categoryCardAdapterProvider, Provider<CategoryAdapter> categoryAdapterProvider, Provider<Repository> repositoryProvider, Provider<AppComponents> appComponentsProvider, Provider<Scheduler> schedulerProvider, Provider<DataSource> dataSourceProvider, Provider<StateTracker> stateTrackerProvider, Provider<LimitConfig> limitConfigProvider, Provider<DataCollectionChecker> dataCollectionCheckerProvider, Provider<BrandAdapter> brandAdapterProvider) {
        this.primaryEventsProvider = primaryEventsProvider;
        this.secondaryEventsProvider = secondaryEventsProvider;
        this.appStateProvider = appStateProvider;
        this.preferencesProvider = preferencesProvider;
        this.categoryCardAdapterProvider = categoryCardAdapterProvider;
        this.categoryAdapterProvider = categoryAdapterProvider;
        this.repositoryProvider = repositoryProvider;
        this.appComponentsProvider = appComponentsProvider;
        this.schedulerProvider = schedulerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.stateTrackerProvider = stateTrackerProvider;
        this.limitConfigProvider = limitConfigProvider;
        this.dataCollectionCheckerProvider = dataCollectionCheckerProvider;
        this.brandAdapterProvider = brandAdapterProvider;
    }
}
