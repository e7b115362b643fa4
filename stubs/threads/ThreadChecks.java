// Stand-in for Play services' thread utilities.
package threads;

import measurement.TaskExecutor;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Work for the measurement worker that runs on any other thread is posted there. */
    public static boolean shouldPostToWorker() {
        return !TaskExecutor.isWorkerThread();
    }
}
