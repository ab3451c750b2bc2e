// Stand-in for the MoEngage in-app module's global state (delay between in-apps, when the last one
// was shown, the current time; seconds); the tree calls it model.GlobalState. Not served.
package model;

public class GlobalState {

    public final long globalDelay;
    public final long lastShownTime;
    public final long currentTime;

    public GlobalState(long globalDelay, long lastShownTime, long currentTime) {
        this.globalDelay = globalDelay;
        this.lastShownTime = lastShownTime;
        this.currentTime = currentTime;
    }
}
