// Stand-in for the MoEngage SDK's realtime-trigger module manager (the tree calls it
// rtt.RttManager): getHandler gives the module's handler, or null when the module is absent, as
// it is here.
package rtt;

import android.content.Context;

public class RttManager {

    // What the RTT module does on app open.
    public interface Handler {
        void onAppOpen(Context context);
    }

    public static RttManager instance;

    public static RttManager getInstance() {
        synchronized (RttManager.class) {
            if (instance == null) {
                instance = new RttManager();
            }
            return instance;
        }
    }

    public RttListener getHandler(Context context) {
        return null;
    }
}
