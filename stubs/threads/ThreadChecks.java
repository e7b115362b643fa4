// Stand-in for Play services' thread utilities.
package threads;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Work that lands on the main thread belongs on the measurement worker, so it is posted there. */
    public static boolean shouldPostToWorker() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
