// Stand-in for the MoEngage SDK's com.moengage.core.internal.push.pushamp.PushAmpManager (syncs
// missed pushes from MoEngage's servers on app open; the servers cannot be reached, so there are
// none). Not served.
package com.moengage.core.internal.push.pushamp;

import android.content.Context;

import logging.Logger2;

public class PushAmpManager {

    private static PushAmpManager instance;

    public static PushAmpManager getInstance() {
        synchronized (PushAmpManager.class) {
            if (instance == null) {
                instance = new PushAmpManager();
            }
            return instance;
        }
    }

    public void onAppOpen(Context context) {
        Logger2.log("Core_PushAmpManager onAppOpen() : no campaigns, MoEngage servers are not reachable");
    }
}
