/*
 * Callbacks a geofence module implements, one for app open and one for initialization, each given
 * a Context.
 */
package app.core;

import android.content.Context;

public interface GeofenceHandler {
    void onAppOpen(Context context);

    void onInit(Context context);
}
