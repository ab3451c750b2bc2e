// Stand-in for the MoEngage SDK's report batch meta (batch id, request time, preferences,
// session); the tree calls it model.BatchMeta. Not served.
package model;

public class BatchMeta {

    public DevicePreferences devicePreferences;
    public String batchId;
    public String requestTime;
    public boolean deviceAddFailed;
    public Session session;

    public BatchMeta(DevicePreferences devicePreferences, String batchId, String requestTime) {
        this.devicePreferences = devicePreferences;
        this.batchId = batchId;
        this.requestTime = requestTime;
    }
}
