// Stand-in for kotlinx.coroutines' LimitedDispatcher: runs blocks on another dispatcher, at most `parallelism` at once.
package scheduling;

import app.measurement.task.MeasurementTask;

import coroutines.Dispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedQueueDispatcher extends Dispatcher {
    public static final AtomicIntegerFieldUpdater<LimitedQueueDispatcher> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(LimitedQueueDispatcher.class, "runningWorkerCount");

    public final Dispatcher dispatcher;
    public final Object lock = new Object();
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int runningWorkerCount;

    public LimitedQueueDispatcher(Dispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(Object context, Runnable block) {
        queue.add(block);
        synchronized (lock) {
            if (runningWorkerCount >= parallelism) {
                return;
            }
            runningWorkers.incrementAndGet(this);
        }
        Runnable task = nextTask();
        if (task != null) {
            DispatchHelper.safeDispatch(dispatcher, this, new MeasurementTask(task, 8, this));
        }
    }

    /** The next queued block; when there is none the calling worker stops counting as running. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (lock) {
                runningWorkers.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers.incrementAndGet(this);
            }
        }
    }
}
