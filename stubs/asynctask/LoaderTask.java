// Stand-in for AndroidX's loader task: one background load whose result is handed back on the main thread.
package asynctask;

import android.os.Handler;
import android.os.Looper;

import app.measurement.task.MeasurementTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import loader.TaskLoader;

public class LoaderTask {
    /** 1 pending, 2 running, 3 finished. */
    public volatile int status = 1;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final TaskLoader loader;
    private final Supplier<?> load;

    public LoaderTask(TaskLoader loader, Supplier<?> load) {
        this.loader = loader;
        this.load = load;
    }

    public void execute(Executor executor) {
        // Unlike the real task, a second execute does not throw.
        status = 2;
        executor.execute(() -> new Handler(Looper.getMainLooper()).post(new MeasurementTask(load.get(), 10, this)));
    }
}
