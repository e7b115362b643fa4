// Stand-in for AndroidX's AsyncTaskLoader: its tasks load in the background and deliver to its live data.
package loader;

import androidx.lifecycle.MutableLiveData;

import asynctask.LoaderTask;

import java.util.concurrent.Executor;

public class TaskLoader {
    public final MutableLiveData liveData;
    public LoaderTask currentTask;
    public LoaderTask cancellingTask;
    public boolean abandoned;
    private final Executor executor;

    public TaskLoader(MutableLiveData liveData, Executor executor) {
        this.liveData = liveData;
        this.executor = executor;
    }

    /** Starts the current task, unless a cancelled one is still winding down. */
    public void executePendingTask() {
        if (cancellingTask == null && currentTask != null) {
            currentTask.execute(executor);
        }
    }
}
