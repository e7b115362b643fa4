// Stand-in for WorkManager's constraint-tracking worker: its lock, stopped flag and result future.
package androidx.work.impl.workers;

import app.measurement.task.FutureResult;

import java.util.concurrent.ExecutionException;

public class ConstraintTrackingWorker {
    /** Guards w and the completion of x. */
    public final Object v = new Object();
    /** Set once the worker has been stopped. */
    public volatile boolean w;
    /** The worker's result. */
    public final ResultFuture x = new ResultFuture();

    public static final class ResultFuture extends FutureResult<Object> {
        /** Completes with the value. */
        public boolean j(Object value) {
            return set(value);
        }

        /** Completes like the other future once it is done. */
        public void l(FutureResult<?> source) {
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
