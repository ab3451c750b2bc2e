/*
 * Holds what the app shares at runtime: a controller, the application and preferences, all fixed
 * at construction, plus a config response that starts null.
 */
package app.callbacks2;

import android.app.Application;

import prefs.Preferences;
import proto.ConfigResponse;

public class AppState {
    public ConfigResponse config;
    public final Controller controller;
    public final Application application;
    public final Preferences preferences;

    public AppState(Controller config, Application application, Preferences provider) {
        this.controller = config;
        this.application = application;
        this.preferences = provider;
    }

}
