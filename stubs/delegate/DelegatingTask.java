// Stand-in for the measurement SDK's small delegating runnable; kind 29 is the delayed reconnect of a failed connection.
package delegate;

import app.measurement.task.MeasurementTask;

import measurement.ScreenChangeHandler;
import measurement.ScreenTracker;

public final class DelegatingTask implements Runnable {
    private final MeasurementTask task;

    /** Kind 29, the delayed reconnect, is the only kind. */
    public DelegatingTask(int kind, MeasurementTask task) {
        this.task = task;
    }

    /** Runs on the reconnect thread and hands the reconnect to the measurement worker. */
    @Override
    public void run() {
        ScreenTracker tracker = ((ScreenChangeHandler) task.payload).tracker;
        tracker.owner.executor.post(tracker::connectToService);
    }
}
