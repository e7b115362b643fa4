// Stand-in for WorkManager's constraint-tracking worker: its lock, unmet-constraints flag and result future.
package androidx.work.impl.workers;

import app.measurement.task.FutureResult;

import java.util.concurrent.ExecutionException;

public class ConstraintTrackingWorker {
    /** Guards areConstraintsUnmet and the completion of future. */
    public final Object lock = new Object();
    /** Set once the worker's constraints are no longer met. */
    public volatile boolean areConstraintsUnmet;
    /** The worker's result. */
    public final ResultFuture future = new ResultFuture();

    public static final class ResultFuture extends FutureResult<Object> {
        /** Completes like the other future once it is done. */
        public void setFuture(FutureResult<?> source) {
            source.addListener(() -> {
                if (source.isCancelled()) {
                    cancel(false);
                    return;
                }
                try {
                    set(source.get());
                } catch (ExecutionException e) {
                    setException(e.getCause());
                } catch (InterruptedException e) {
                    setException(e);
                }
            }, Runnable::run);
        }
    }
}
