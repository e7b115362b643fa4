// Stand-in for the measurement SDK's worker: one thread on which all measurement work runs.
package measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends MeasurementComponent {
    private static final ThreadLocal<Boolean> onWorker = ThreadLocal.withInitial(() -> false);
    private volatile Thread worker;
    private final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(runnable -> {
        worker = new Thread(() -> {
            onWorker.set(true);
            runnable.run();
        }, "Measurement Worker");
        worker.setDaemon(true);
        return worker;
    });

    public TaskExecutor(AppMeasurementContext owner) {
        super(owner);
    }

    @Override
    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** True on any measurement worker thread. */
    public static boolean isWorkerThread() {
        return onWorker.get();
    }

    public void post(Runnable task) {
        postDelayed(task, 0L);
    }

    /** A task that throws is logged; the worker goes on with the next one. */
    public void postDelayed(Runnable task, long delayMillis) {
        service.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                owner.logger.error.logArg(e, "Task exception on worker thread");
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
