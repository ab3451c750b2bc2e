// Stand-in for the MoEngage RTT module's do-not-disturb window (start and end, -1 when unset); the
// tree calls it model.DndWindow. Not served.
package model;

public class DndWindow {

    public final long startTime;

    public final long endTime;

    public DndWindow(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
