// Stand-in for the MoEngage RTT module's handler as the core calls it (the tree calls it
// rtt.RttListener): app open and a tracked event that may trigger a campaign. Not served.
package rtt;

import android.content.Context;

import model.Event;

public interface RttListener extends RttManager.Handler {

    void showTrigger(Context context, Event event);
}
