/*
 * One Provider implementation serves three builds, chosen by the kind stored at construction. The
 * four-argument constructor takes two providers plus a third provider held in extra. The
 * three-argument constructor instead keeps an AppModule in extra and fixes kind to 2. Each get
 * call asks the providers for their values and builds a new object.
 */
package app.callbacks2;

import android.app.Application;

import di.AppModule;
import com.google.firebase.events.Subscriber;
import javax.inject.Provider;
import prefs.Preferences;

/**
 * Provider whose kind selects the object built: 0 app state, 1 repository, 2 data collection checker.
 */
public final class ProviderFactory
implements Provider {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    /**
     * Holds a Provider for kinds 0 and 1 but an AppModule for kind 2. get casts it accordingly, so
     * a mismatch throws ClassCastException.
     */
    public final Object extra;

    public ProviderFactory(Provider firstProvider, Provider secondProvider, Provider extra, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.firstProvider = firstProvider;
            this.secondProvider = secondProvider;
            this.extra = extra;
            return;
        }
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.extra = extra;
    }

    @Override
    public Object get() {
        // Any kind other than 0 or 1, not just 2, reaches the default build, which then expects
        // extra to be an AppModule.
        switch (this.kind) {
            case 0: {
                Controller controller = (Controller)this.firstProvider.get();
                Application application = (Application)this.secondProvider.get();
                Preferences preferences = (Preferences)((Provider)this.extra).get();
                return new AppState(controller, application, preferences);
            }
            case 1: {
                // The three schedulers go to Repository in provider order: first, second, then the
                // one from extra.
                io.reactivex.Scheduler first = (io.reactivex.Scheduler)this.firstProvider.get();
                io.reactivex.Scheduler second = (io.reactivex.Scheduler)this.secondProvider.get();
                io.reactivex.Scheduler third = (io.reactivex.Scheduler)((Provider)this.extra).get();
                return new Repository(first, second, third);
            }
            default: {
                AppModule module = (AppModule)this.extra;
                FirebaseHolder settingsStore = (FirebaseHolder)this.firstProvider.get();
                Subscriber eventSource = (Subscriber)this.secondProvider.get();
                return new DataCollectionChecker(module.app, settingsStore, eventSource);
            }
        }
    }

    public ProviderFactory(AppModule module, Provider firstProvider, Provider secondProvider) {
        this.kind = 2;
        this.extra = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
