package job;

import ff.JobResult;

/**
 * Listener interface for when job is completed.
 */
public interface JobListener {
    /**
     * Job completed.
     *
     * @param jobResult Job result.
     */
    void jobComplete(JobResult jobResult);
}
