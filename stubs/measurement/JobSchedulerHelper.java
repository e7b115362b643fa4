// Stand-in for the measurement SDK's upload job scheduling.
package measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

public class JobSchedulerHelper extends MeasurementComponent {
    static final String JOB_SERVICE = "com.google.android.gms.measurement.AppMeasurementJobService";
    public JobScheduler jobScheduler;

    public JobSchedulerHelper(AppMeasurementContext owner) {
        super(owner);
    }

    @Override
    protected boolean initializesItself() {
        return true;
    }

    /** 2 when uploads run as jobs of the app's measurement job service, 1 without that service, 0 without JobScheduler. */
    public int getSchedulingMode() {
        if (jobScheduler == null) {
            return 0;
        }
        return MeasurementUtils.isComponentEnabled(owner.appContext, JOB_SERVICE, true) ? 2 : 1;
    }

    public void scheduleIn(Long delayMillis) {
        owner.logger.verbose.logArg(delayMillis, "Scheduling upload job, delay");
        jobScheduler.schedule(new JobInfo.Builder(("measurement-client" + owner.appContext.getPackageName()).hashCode(),
                new ComponentName(owner.appContext, JOB_SERVICE)).setMinimumLatency(delayMillis).build());
    }
}
