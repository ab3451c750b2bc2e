// Stand-in for the MoEngage RTT module's sync settings (the tree calls it
// triggermodel.SyncSettings). The SDK is not served.
package triggermodel;

public class SyncSettings {

    public final long syncInterval;
    public final long dndStartTime;
    public final long dndEndTime;

    public SyncSettings(long syncInterval, long dndStartTime, long dndEndTime) {
        this.syncInterval = syncInterval;
        this.dndStartTime = dndStartTime;
        this.dndEndTime = dndEndTime;
    }
}
