// Stand-in for the measurement SDK's engagement timer.
package measurement;

import android.os.SystemClock;

public class EngagementTimer {
    public long startTime;

    /** Starts timing engagement from now. */
    public void reset() {
        startTime = SystemClock.elapsedRealtime();
    }
}
