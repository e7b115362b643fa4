/*
 * Holds one outcome (a value, a failure or a cancellation) behind a one-count latch. Whichever of
 * set, setException or cancel reaches complete first stores its outcome, and every later call
 * returns false without changing anything. Listeners added before completion wait in a list
 * guarded by that list's lock. They are dispatched to their executors after complete releases the
 * lock, and listeners added afterwards are dispatched at once. Both get methods wait on the latch,
 * then turn the stored outcome into a value or an exception.
 */
package app.measurement.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed once, with a value, a failure or a cancellation; its listeners run
 * when it completes, or at once when added after that.
 */
public class FutureResult<V> implements Future<V> {
    /**
     * Count 0 means completed; the outcome fields are written before countDown, so a thread
     * returning from await sees them.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private V value;
    private Throwable failure;
    private boolean cancelled;

    public boolean set(V value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    public void addListener(Runnable listener, Executor executor) {
        // Wrapping sends every listener to its own executor rather than running it on the
        // completing or adding thread.
        Runnable task = () -> executor.execute(listener);
        synchronized (listeners) {
            if (done.getCount() > 0) {
                listeners.add(task);
                return;
            }
        }
        // Reached only after completion, and runs outside the lock.
        task.run();
    }

    private boolean complete(V value, Throwable failure, boolean cancelled) {
        List<Runnable> toRun;
        synchronized (listeners) {
            if (done.getCount() == 0) {
                return false;
            }
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            done.countDown();
            // Copied and cleared inside the lock, so a later addListener sees count 0 and
            // dispatches directly while these run outside it.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return done.getCount() == 0 && cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private V result() throws ExecutionException {
        // Cancellation is reported ahead of any stored failure.
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
