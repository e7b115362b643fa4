// Stand-in for AndroidX's serial executor: runs queued tasks one at a time on another executor.
package serial;

import app.measurement.task.MeasurementTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new MeasurementTask(this, 2, command));
        if (active == null) {
            scheduleNext();
        }
    }

    /** Hands the next queued task to the executor; called when the running one ends. */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
