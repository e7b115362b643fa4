// Stand-in for WorkManager's delayed work tracker: hands due work to the immediate scheduler.
package scheduler;

/**
 * Holds only the scheduler, while WorkManager's tracker also schedules and cancels the delayed
 * work itself.
 */
public class DelayedWorkScheduler {
    public static final String TAG = "DelayedWorkTracker";

    public final Scheduler scheduler;

    public DelayedWorkScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
