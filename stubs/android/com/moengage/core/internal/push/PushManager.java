// Stand-in for the MoEngage SDK's com.moengage.core.internal.push.PushManager (hands app-open and
// token events to the push module). Member letters are the tree's. Not served.
package com.moengage.core.internal.push;

import android.content.Context;

import logging.Logger2;

public class PushManager {

    private static PushManager instance;

    public static PushManager getInstance() {
        synchronized (PushManager.class) {
            if (instance == null) {
                instance = new PushManager();
            }
            return instance;
        }
    }

    // onAppOpen(): the push module refreshes its token on app open; there is none to refresh here.
    public void b(Context context) {
        Logger2.log("Core_PushManager onAppOpen()");
    }
}
