package network.dropshop.pachistaka;

import android.app.Application;

import app.helpers.DispatcherProvider;

import module.ApplicationModule;

/**
 * The app's Application. It only sets up the shared dispatcher provider; nothing here talks to
 * the network.
 */
public class MyApplication extends Application {

    /**
     * Read by screens and repositories as MyApplication.dispatcherProvider. Set in onCreate.
     */
    public static DispatcherProvider dispatcherProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        dispatcherProvider = new ApplicationModule(this);
        // Cashfree's checkout reads the app's context and its own preference store.
        app.crashreport.AppContextHolder.sInstance = new app.crashreport.AppContextHolder(this);
        prefs.PrefsManager.init(this);
    }
}
