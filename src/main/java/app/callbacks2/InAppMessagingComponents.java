/*
 * Bundles eight in-app messaging collaborators, including the clock, repository, scheduler, app
 * state, message factory, proto mapper and data-collection checker, into one holder whose fields
 * are set once in the constructor.
 */
package app.callbacks2;

import campaign.ProtoMapper;
import clock.TimeProvider;

public class InAppMessagingComponents {

    public final AppComponents firebaseApp;
    public final TimeProvider clock;
    public final Repository storage;
    public final Scheduler cache;
    public final AppState dataStore;
    public final MessageFactory messageBuilder;
    public final ProtoMapper proto;
    public final DataCollectionChecker collectionChecker;

    /**
     * Parameter order differs from field order, with proto before messageBuilder, so callers must
     * follow the parameter list.
     */
    public InAppMessagingComponents(AppComponents firebaseApp,
                                    TimeProvider clock, Repository storage, Scheduler cache,
                                    AppState dataStore, ProtoMapper proto,
                                    MessageFactory messageBuilder, DataCollectionChecker collectionChecker) {
        this.firebaseApp = firebaseApp;
        this.clock = clock;
        this.storage = storage;
        this.cache = cache;
        this.dataStore = dataStore;
        this.proto = proto;
        this.messageBuilder = messageBuilder;
        this.collectionChecker = collectionChecker;
    }

}
