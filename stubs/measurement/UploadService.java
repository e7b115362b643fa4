// Stand-in for the upload job's host (AppMeasurementJobService): it records the jobs it was told are finished.
package measurement;

import android.app.job.JobParameters;

import java.util.ArrayList;
import java.util.List;

public final class UploadService {
    public final List<JobParameters> finishedJobs = new ArrayList<>();

    public void finishJob(JobParameters parameters) {
        finishedJobs.add(parameters);
    }
}
