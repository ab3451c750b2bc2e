// Stand-in for the MoEngage SDK's JobResult (outcome of a scheduled SDK job); the tree calls it
// ff.JobResult. The SDK is not served.
package ff;

public class JobResult {

    public final Object jobParameters;

    public final boolean needsReschedule;

    public JobResult(Object jobParameters, boolean needsReschedule) {
        this.jobParameters = jobParameters;
        this.needsReschedule = needsReschedule;
    }
}
