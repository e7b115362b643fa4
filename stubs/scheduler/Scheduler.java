// Stand-in for WorkManager's scheduler.
package scheduler;

import helpers.WorkSpec;

public interface Scheduler {
    void schedule(WorkSpec workSpec);
}
